/*
 * Shows a splash layout, then after one second on a background thread closes itself and opens
 * login or home depending on the stored user count. Each onStart builds a new adapter and delay
 * thread, and onStop interrupts the pending one.
 */
package dev.isdev.rental;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dev.isdev.database.UserDbAdapter;

public class SplashScreenActivity extends AppCompatActivity {
    public String TAG = "SplashScreenActivity";
    private UserDbAdapter userDb;
    public int tot;
    private Thread delay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    public void onStart() {
        userDb = new UserDbAdapter(this);
        // Read once on the main thread before the delay starts; the thread only reads this saved
        // value.
        tot = userDb.getTotUser();
        // After a short delay, go to login if users exist, otherwise straight to home
        delay = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt from onStop during this one-second sleep throws, lands in the
                    // catch below, and skips both navigations.
                    sleep(1 * 1000);
                    if (tot > 0) {
                        finish();
                        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                    } else {
                        finish();
                        Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                        Bundle bundle = new Bundle();
                        // Only the no-user path passes an extra: this class's tag under the key
                        // "form".
                        bundle.putString("form", TAG);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        delay.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        // The next onStart starts a new delay, so this one is cancelled.
        delay.interrupt();
        super.onStop();
    }
}
