/*
 * Drives KritikSaranActivity against a local HTTP server: each test points Constant.Hostname at
 * the server's port before building the activity, so the activity's requests reach it. Sending is
 * asynchronous, so send() polls for the result alert while idling the main looper. The tests cover
 * a successful send, an empty form and an unreachable server, and two of them check that the
 * screen then hands over to SplashScreenActivity.
 */
package dev.isdev.rental;

import static dev.isdev.rental.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dev.isdev.util.Constant;

import java.time.Duration;

import kritik.KritikServer;

/** Job 10: the feedback form, sending to the kritik.php stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class KritikSaranTest {

    private KritikServer server;
    private KritikSaranActivity activity;
    private View form;

    @Before
    public void setUp() throws Exception {
        // The chosen port is read back through port() when the host URL is built.
        server = new KritikServer(0);
        Constant.Hostname = "http://127.0.0.1:" + server.port() + "/includes/";
        activity = Robolectric.buildActivity(KritikSaranActivity.class).setup().get();
        form = activity.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sends the form and waits for the reply's alert. */
    private String send(String nama, String kritik) throws Exception {
        type(form, R.id.kritik_nama, nama);
        type(form, R.id.kritik_text, kritik);
        form.findViewById(R.id.kritik_kirim).performClick();
        // The label switches to "Mengirim..." as soon as the click is handled, before any reply
        // arrives.
        assertEquals("Mengirim...", text(form, R.id.kritik_kirim));
        // Up to 200 rounds of 50 ms give the request about 10 s; idling between sleeps lets work
        // posted to the main thread, such as the reply's dialog, run.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return shadowOf(alert()).getTitle().toString();
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        assertEquals("Sukses", send("Budi", "Alat lengkap & bersih"));
        assertEquals(1, server.received.size());
        assertArrayEquals(new String[]{"Budi", "Alat lengkap & bersih"}, server.received.get(0));
        assertEquals("", text(form, R.id.kritik_nama));
        assertEquals("", text(form, R.id.kritik_text));
        // Advancing the main looper by five seconds runs any delayed step, after which the
        // activity is finishing and has started SplashScreenActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreNotSent() {
        tap(form, R.id.kritik_kirim);
        assertEquals("Isi Kritik dan saran !", ShadowToast.getTextOfLatestToast());
        assertEquals("Kirim", text(form, R.id.kritik_kirim));
        assertEquals(0, server.received.size());

        activity.onBackPressed();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownShowsAlertAndRestoresButton() throws Exception {
        // With the server stopped the connection fails, which the activity reports as an "Oops!"
        // alert while restoring the button label so the form can be sent again.
        server.stop();
        assertEquals("Oops!", send("Budi", "Alat lengkap"));
        assertEquals("Kirim", text(form, R.id.kritik_kirim));
    }
}
