/*
 * App-wide static values: storage folders, spinner and report option labels, server host, database
 * name and version, the logged-in user id, default report period dates, a shared interstitial ad
 * and the permission request code with its permission list. Everything is static and most fields
 * are non-final, so any class may change them at runtime.
 */
package dev.isdev.util;

import android.Manifest;
import android.os.Environment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class Constant {

    /**
     * Already ends in "/", so the second filePath entry holds a double slash.
     */
    public static final String DIR_PATH = Environment.getExternalStorageDirectory().toString() + "/Rental/";
    public static String Hostname = "Http://host.example/includes/";
    /**
     * The positions of these two labels are the per values stored for products.
     */
    public static String[] opt_per = {"Jam", "Hari"};
    public static String[] opt_laporan = {"Laporan Item Tersedia", "Laporan Rental Berjalan", "Laporan Pendapatan"};
    public static String[] opt_rental_Mode = {"Disewa", "Selesai"};
    public static int id_login_user = 0;
    /**
     * Both period bounds are computed once, when the class is first loaded, by the same DateUtil
     * call.
     */
    public static String pawal = DateUtil.getDateAppStandart();
    public static String pakhir = DateUtil.getDateAppStandart();
    public static InterstitialAd interstitialAd;
    public static String[] filePath = {DIR_PATH,
            DIR_PATH + "/" + "File"};
    public static int MULTIPLE_PERMISSIONS = 10;
    public static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Database file name and schema version.
     */
    public static String DB_NAME = "temp.db";
    public static int DB_VERSION = 3;

    private Constant() {

    }

}
