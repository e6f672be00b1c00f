/*
 * Checks the three reports on the Laporan tab and their Excel export. setUp writes two products
 * and three orders straight into the database: Budi's Tenda and Sinta's Kursi are still running,
 * and Andi's Kursi order finished today with a stored nominal of 2283456. Each report is read from
 * its list rows and grand total, and each export is read back with jxl and compared with the
 * screen and with the VIEW intent that offers the file.
 */
package dev.isdev.rental;

import static dev.isdev.rental.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import dev.isdev.database.UserDbAdapter;
import dev.isdev.util.DateUtil;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jxl.Sheet;
import jxl.Workbook;

/** Jobs 8 and 9: the Laporan tab's reports and their Excel export. */
@RunWith(RobolectricTestRunner.class)
public class LaporanTest {

    private HomeActivity activity;
    private View home;
    private final NumberFormat nm = NumberFormat.getNumberInstance();
    private String yesterday;

    @Before
    public void setUp() throws Exception {
        UserDbAdapter db = new UserDbAdapter(RuntimeEnvironment.getApplication());
        db.insertProduk(values("nama", "Tenda", "ket", "2 orang", "harga", "50000", "per", "1", "jumlah", "5"));
        db.insertProduk(values("nama", "Kursi", "ket", "lipat", "harga", "2000", "per", "0", "jumlah", "20"));
        yesterday = DateUtil.addDay(DateUtil.getDateStandart(), -1);
        db.insertOrder(values("nomer", "O001A", "nama", "Budi", "idproduk", "1", "produk", "Tenda", "jml", "2", "harga", "50000",
                "pinjam", yesterday, "jam_pinjam", "10:00", "tanggal", DateUtil.getDateStandart()));
        db.insertOrder(values("nomer", "O001B", "nama", "Sinta", "idproduk", "2", "produk", "Kursi", "jml", "1", "harga", "2000",
                "pinjam", yesterday, "jam_pinjam", "08:00", "tanggal", DateUtil.getDateStandart()));
        // Only this order carries status 1, a nominal and a return date, so it is the one finished
        // order: it is left out of stock and the running report and is the only income source.
        db.insertOrder(values("nomer", "O001C", "nama", "Andi", "idproduk", "2", "produk", "Kursi", "jml", "3", "harga", "2000",
                "pinjam", yesterday, "jam_pinjam", "09:00", "status", "1", "nominal", "2283456", "kembali", DateUtil.getDateStandart()));
        activity = home(R.id.navigation_laporan);
        home = activity.getWindow().getDecorView();
    }

    /**
     * Reads the arguments as key, value pairs; an odd count makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static ContentValues values(String... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put(pairs[i], pairs[i + 1]);
        return v;
    }

    /**
     * Report positions in laporan_com are 0 stock, 1 running and 2 income, as the titles asserted
     * below show.
     */
    private void show(int report) {
        select(home, R.id.laporan_com, report);
        tap(home, R.id.laporan_but_tampilkan);
    }

    /** Picks a date through the period button's date picker. */
    private void period(int button, int daysAgo) {
        // Goes back daysAgo from today, so 1 gives yesterday; the picker is set to that day and
        // confirmed, then the button must show it as dd/MM/yyyy.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        tap(home, button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(YES).performClick();
        idle();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(c.getTime()), text(home, button));
    }

    @Test
    public void reportsShowStockRunningAndIncome() throws Exception {
        show(0);
        assertEquals("Laporan Sisa Item Tersedia", text(home, R.id.laporan_title));
        assertEquals("Per hari ini", text(home, R.id.laporan_periode));
        View tenda = row(home, R.id.laporan_listview, 0);
        assertEquals("1. ", text(tenda, R.id.lap_produk_nomer));
        assertEquals("Tenda", text(tenda, R.id.lap_produk_nama));
        assertEquals("2 orang", text(tenda, R.id.lap_produk_keterangan));
        // Remaining stock subtracts only running orders: Tenda 5 - 2 = 3 and Kursi 20 - 1 = 19,
        // with Andi's finished 3 Kursi left out.
        assertEquals("3 Item", text(tenda, R.id.lap_produk_sisa));
        assertEquals("19 Item", text(row(home, R.id.laporan_listview, 1), R.id.lap_produk_sisa));
        tap(home, R.id.but_laporan_back);
        assertEquals(View.VISIBLE, home.findViewById(R.id.laporan_panel_filter).getVisibility());

        show(1);
        assertEquals("Laporan Rental Berjalan", text(home, R.id.laporan_title));
        assertEquals(2, count(home, R.id.laporan_listview));
        // Budi's order is expected in row 1, so O001B is listed first; the export check below
        // relies on the same order.
        View budi = row(home, R.id.laporan_listview, 1);
        assertEquals("O001A", text(budi, R.id.lap_rental_nomer));
        assertEquals("Tenda", text(budi, R.id.lap_rental_item));
        assertEquals("Budi", text(budi, R.id.lap_rental_customer));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(yesterday)),
                text(budi, R.id.lap_rental_tanggal));
        double sum = 0;
        for (int i = 0; i < 2; i++) {
            // Each nominal is parsed after its "Total : Rp " prefix with the default-locale
            // grouping, so the check holds however many hours have elapsed.
            sum += nm.parse(text(row(home, R.id.laporan_listview, i), R.id.lap_rental_nominal).substring("Total : Rp ".length())).doubleValue();
        }
        // substring(3) strips the "Rp " of the grand total, which must equal the sum of the rows.
        assertEquals(sum, nm.parse(text(home, R.id.laporan_gtotal).substring(3)).doubleValue(), 0.001);
        tap(home, R.id.but_laporan_back);

        select(home, R.id.laporan_com, 2);
        period(R.id.laporan_butawal, 1);
        period(R.id.laporan_butakhir, 0);
        tap(home, R.id.laporan_but_tampilkan);
        assertEquals("Laporan Keuntungan", text(home, R.id.laporan_title));
        assertEquals("Periode : " + text(home, R.id.laporan_butawal) + " sd " + text(home, R.id.laporan_butakhir), text(home, R.id.laporan_periode));
        assertEquals(1, count(home, R.id.laporan_listview));
        assertEquals("Kursi", text(row(home, R.id.laporan_listview, 0), R.id.lap_lr_produk));
        // With yesterday to today selected only Andi's order, returned today, qualifies; 2283456
        // is shown grouped as "Rp 2,283,456", and with one row the grand total is the same.
        assertEquals("Rp 2,283,456", text(row(home, R.id.laporan_listview, 0), R.id.lap_lr_nominal));
        assertEquals("Rp 2,283,456", text(home, R.id.laporan_gtotal));
    }

    @Test
    public void incomeOfPeriodBeforeReturnIsZero() {
        select(home, R.id.laporan_com, 2);
        // Five days ago to yesterday contains every order's pinjam date, yet nothing is listed, so
        // income is selected by the return date, which is today.
        period(R.id.laporan_butawal, 5);
        period(R.id.laporan_butakhir, 1);
        tap(home, R.id.laporan_but_tampilkan);
        assertEquals(0, count(home, R.id.laporan_listview));
        assertEquals("Rp 0", text(home, R.id.laporan_gtotal));
    }

    @Test
    public void exportWritesShownReportAndOffersIt() throws Exception {
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        downloads.mkdirs();
        // Pointing the public directory at the external storage root makes the report files land
        // in the Download folder created above.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        String[] names = {"BarangTersedia", "SewaAktiv", "HasilSewa"};
        String[] firstRow = {"Tenda", "O001B", "Kursi"};
        // Each report is shown, exported and read back: the sheet has a header row whose first
        // cell starts with "No" plus one row per list entry, and row 1 holds the first entry's
        // text in column 1 or 2.
        for (int report = 0; report < 3; report++) {
            show(report);
            tap(home, R.id.but_laporan_export);
            File xls = new File(downloads, "Laporan_" + names[report] + "_Tgl_" + DateUtil.getDateNow2() + ".xls");
            Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
            assertEquals("No", sheet.getCell(0, 0).getContents().substring(0, 2));
            assertEquals(count(home, R.id.laporan_listview) + 1, sheet.getRows());
            assertTrue((sheet.getCell(1, 1).getContents() + sheet.getCell(2, 1).getContents()).contains(firstRow[report]));
            // The income sheet stores the raw nominal 2283456, without the "Rp" prefix or the
            // grouping used on screen.
            if (report == 2) assertEquals("2283456", sheet.getCell(3, 1).getContents());

            // The file is offered through an ACTION_VIEW intent with the Excel MIME type and a
            // content URI from the app's FileProvider authority that ends in the file name.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/vnd.ms-excel", view.getType());
            assertTrue(view.getDataString().startsWith("content://dev.isdev.cetaknota.fileprovider/"));
            assertTrue(view.getDataString().endsWith(xls.getName()));
            assertTrue(text(home, com.google.android.material.R.id.snackbar_text).startsWith("Export Selesai, Lokasi File : "));
            tap(home, R.id.but_laporan_back);
        }

        // A folder in the file's place: the export fails and offers nothing.
        File blocked = new File(downloads, "Laporan_BarangTersedia_Tgl_" + DateUtil.getDateNow2() + ".xls");
        blocked.delete();
        // A directory at the target path stops the workbook from being written, so the export must
        // end with a toast and no VIEW intent.
        blocked.mkdir();
        show(0);
        tap(home, R.id.but_laporan_export);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Export gagal!", ShadowToast.getTextOfLatestToast());
    }
}
