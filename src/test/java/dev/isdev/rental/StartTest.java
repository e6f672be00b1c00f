/*
 * Robolectric tests that run the app from its launcher through login to Home. launch() finds the
 * launcher activity through the package manager, runs it, lets queued main-looper work run, and
 * returns the intent it started. The first two tests differ only in whether a user row exists
 * before launching. The Home test switches bottom-navigation tabs and reads the shown fragment
 * through tab(), which idles the looper first.
 */
package dev.isdev.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dev.isdev.database.UserDbAdapter;
import dev.isdev.rental.ui.laporan.LaporanFragment;
import dev.isdev.rental.ui.produk.ProdukFragment;
import dev.isdev.rental.ui.rental.RentalFragment;

/** Jobs 1 to 3: start at the manifest's launcher, log in, and move around Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the manifest's launcher activity and returns the intent it goes on with. */
    static Intent launch() throws Exception {
        // The query is limited to the app's own package, so launchers of other installed packages
        // are not counted; get(0) takes the first match and throws if the manifest declares none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        // setup() drives the activity through create, start and resume; asSubclass fails with
        // ClassCastException if the launcher class is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        // Real time passes before the looper is idled, and the splash must have finished by then
        // or the next assertion fails.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Null if the splash started nothing, which would make the next line throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Launcher " + launcher + " opened " + next.getComponent().getClassName());
        return next;
    }

    @Test
    public void freshInstallOpensHome() throws Exception {
        // Robolectric gives each test a new application, so no user row exists here and the splash
        // goes straight to Home with a form extra.
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SplashScreenActivity", next.getStringExtra("form"));
    }

    @Test
    public void withUserLoginChecksPassword() throws Exception {
        ContentValues user = new ContentValues();
        user.put("username", "admin");
        user.put("password", "rahasia");
        // With one user stored before launch, the splash routes to Login instead of Home.
        new UserDbAdapter(RuntimeEnvironment.getApplication()).insertUser(user);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent, so whatever extras it carried reach the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("salah");
        // A wrong password keeps the login open, starts nothing and shows the error toast.
        login.findViewById(R.id.but_login).performClick();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Username atau password salah !", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_password)).setText("rahasia");
        // The matching password finishes login and starts Home.
        login.findViewById(R.id.but_login).performClick();
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSwitchesTabsAndOpensKritik() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(tab(home) instanceof RentalFragment);
        home.findViewById(R.id.navigation_produk).performClick();
        assertTrue(tab(home) instanceof ProdukFragment);
        home.findViewById(R.id.navigation_laporan).performClick();
        assertTrue(tab(home) instanceof LaporanFragment);
        home.findViewById(R.id.navigation_rental).performClick();
        assertTrue(tab(home) instanceof RentalFragment);

        assertTrue(shadowOf(home).clickMenuItem(R.id.action_kritik));
        assertEquals(KritikSaranActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Navigation changes the nav host fragment through posted work, so without the idle the
     * previous tab's fragment would still be returned.
     */
    static Fragment tab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }
}
