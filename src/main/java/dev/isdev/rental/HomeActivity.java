/*
 * Hosts the app's three main screens in one container: the bottom navigation replaces whatever
 * fills nav_host_fragment with a fresh Rental, Produk or Laporan fragment, and the options menu
 * opens the feedback screen. loadInterstitial keeps the loaded ad in the shared static
 * Constant.interstitialAd, so other code reading that field sees the latest ad or null.
 */
package dev.isdev.rental;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import dev.isdev.rental.ui.laporan.LaporanFragment;
import dev.isdev.rental.ui.produk.ProdukFragment;
import dev.isdev.rental.ui.rental.RentalFragment;
import dev.isdev.util.Constant;

/**
 * Main screen: the bottom navigation switches the Rental, Produk and Laporan fragments.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Every selection builds a new fragment, so a tab's state is not kept when switching away
        // and back; any id other than Produk or Laporan falls through to Rental.
        navView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_produk) showFragment(new ProdukFragment());
            else if (item.getItemId() == R.id.navigation_laporan) showFragment(new LaporanFragment());
            else showFragment(new RentalFragment());
            return true;
        });
        // After recreation the fragment manager restores the shown fragment itself, so the Rental
        // tab is forced only on a first start.
        if (savedInstanceState == null) showFragment(new RentalFragment());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_kritik) {
            startActivity(new Intent(this, KritikSaranActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads an interstitial ad and shows it when one is delivered.
     */
    public void loadInterstitial() {
        Constant.interstitialAd = InterstitialAd.load(this);
        if (Constant.interstitialAd != null) Constant.interstitialAd.show(this);
    }
}
