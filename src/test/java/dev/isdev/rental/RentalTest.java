/*
 * Covers the Rental tab from order to receipt. setUp adds Tenda, priced per day at 50000, and
 * Kursi, charged per hour at 2000, through the Produk tab, then switches to Rental; newOrder
 * always starts Budi's order yesterday at 10:00, and hours() ties every expected price to the time
 * elapsed since then. Tests cover listing and stock, per-day pricing, search, edit and delete, the
 * WhatsApp link, the return with its bill, and receipts written to a bonded Bluetooth printer
 * through Robolectric shadows.
 */
package dev.isdev.rental;

import static dev.isdev.rental.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import dev.isdev.database.DatabaseHelper;
import dev.isdev.database.UserDbAdapter;
import dev.isdev.entity.RentalEntity;
import dev.isdev.rental.ui.rental.RentalFragment;
import dev.isdev.util.Constant;
import dev.isdev.util.DateUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

/** Jobs 5 to 7: rental orders, return and bill with the receipt, and the WhatsApp message. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {

    private HomeActivity activity;
    private View home;
    private final NumberFormat nm = NumberFormat.getNumberInstance();
    private final Calendar yesterday = Calendar.getInstance();
    /**
     * Expected number of the day's first order: "O001", today's yyMMdd and the sequence 001; the
     * second order gets 002.
     */
    private final String first = "O001" + DateUtil.getGenerateDate() + "001";

    @Before
    public void setUp() {
        // The static login id is reset before every test, so no earlier test's value carries over.
        Constant.id_login_user = 0;
        activity = home(R.id.navigation_produk);
        home = activity.getWindow().getDecorView();
        addProduk(home, "Tenda", "2 orang", "50000", 1, "5");
        addProduk(home, "Kursi", "lipat", "2000", 0, "20");
        tap(home, R.id.navigation_rental);
        // Yesterday at exactly 10:00:00.000 matches the date and time newOrder picks, so the
        // elapsed time can be computed from the clock.
        yesterday.add(Calendar.DATE, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
    }

    /** Fills the + button's form for Budi: yesterday at 10:00, one item (0 Tenda, 1 Kursi). */
    private View newOrder(int produk, String qty) {
        tap(home, R.id.fab_produk);
        View form = dialog();
        tap(form, R.id.dialog_order_tanggal);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set and confirmed with its positive button, which puts the date into the
        // form; the time picker is handled the same way.
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getButton(YES).performClick();
        tap(form, R.id.dialog_order_jam);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(YES).performClick();
        type(form, R.id.dialog_order_customer, "Budi");
        type(form, R.id.dialog_order_telp, "08123456789");
        type(form, R.id.dialog_order_noktp, "3201");
        // The product list opens as a second dialog; picking a row opens a quantity dialog whose
        // save adds the item to this order's list.
        tap(form, R.id.add_produk_listproduk);
        pick(dialog(), R.id.dialog_listview_produk, produk);
        type(dialog(), R.id.dialog_rental_produk_jumlah, qty);
        tap(dialog(), R.id.add_rental_produk_simpan);
        return form;
    }

    private void save(View form) {
        tap(form, R.id.add_order_simpan);
        // NO answers the question that follows saving; whatsAppOpensWithOrderText shows that YES
        // opens WhatsApp instead.
        answer(NO);
    }

    private RentalEntity order(int position) {
        // Reads the order straight from the shown RentalFragment's list_rental, so computed fields
        // such as the running time can be checked.
        return ((RentalFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).list_rental.get(position);
    }

    /** Whole hours the order has run, as the app computed them, checked against the clock. */
    private int hours(int position) {
        double running = order(position).getRunning_time();
        // The app's running time must agree with the clock within 0.05 h, three minutes; at 14:30
        // today it is about 28.5, and this returns 28.
        assertEquals((System.currentTimeMillis() - yesterday.getTimeInMillis()) / 3600000.0, running, 0.05);
        return (int) running;
    }

    /** Opens the order's form and its return dialog. */
    private View pengembalian(int position) {
        pick(home, R.id.listview_rental, position);
        // The order's form opens first and its return button opens the return dialog on top, which
        // is what gets returned.
        tap(dialog(), R.id.add_order_pengembalian);
        return dialog();
    }

    @Test
    public void newOrderIsListedAndTakesStock() {
        View form = newOrder(1, "3");
        assertEquals(first, text(form, R.id.dialog_order_nomer));
        assertEquals(DateUtil.getDateAppStandart(), text(form, R.id.dialog_order_now));
        assertEquals("10:00", text(form, R.id.dialog_order_jam));
        View item = row(form, R.id.dialog_order_listview, 0);
        assertEquals("Kursi", text(item, R.id.item_produkorder_nama));
        assertEquals("Qty : 3", text(item, R.id.item_produkorder_jml));

        // Adding Tenda without typing a quantity leaves the order at one item.
        tap(form, R.id.add_produk_listproduk);
        pick(dialog(), R.id.dialog_listview_produk, 0);
        tap(dialog(), R.id.add_rental_produk_simpan);
        assertEquals(1, count(form, R.id.dialog_order_listview));
        // With the name cleared the save is refused, and the form stays open for the next try.
        type(form, R.id.dialog_order_customer, "");
        tap(form, R.id.add_order_simpan);
        assertEquals("Lengkapi isian !", ShadowToast.getTextOfLatestToast());
        type(form, R.id.dialog_order_customer, "Budi");

        tap(form, R.id.add_order_simpan);
        assertEquals("Rental Baru Tersimpan !", ShadowToast.getTextOfLatestToast());
        answer(NO);
        View row = row(home, R.id.listview_rental, 0);
        assertEquals(first, text(row, R.id.iitem_order_nomer));
        assertEquals("Budi", text(row, R.id.iitem_order_customer));
        assertEquals("Kursi", text(row, R.id.item_order_produk));
        assertEquals("3 Item", text(row, R.id.item_order_jml));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()), text(row, R.id.item_order_tgl));
        assertEquals("10:00", text(row, R.id.item_order_jam));
        int h = hours(0);
        assertEquals(h + " Jam", text(row, R.id.item_order_timer));
        // Kursi is charged per hour per item: for h = 28 that is 28 × 2000 × 3 = 168,000.
        assertEquals("Total : Rp " + nm.format(h * 2000 * 3), text(row, R.id.item_order_nominal));

        tap(home, R.id.navigation_produk);
        // Stock on the Produk tab drops by the ordered quantity, 20 - 3 = 17.
        assertEquals("tersedia : 17", text(row(home, R.id.listview_produk, 1), R.id.iitem_produk_stock));
    }

    @Test
    public void perDayOrderShowsDaysAndHourlyRate() {
        save(newOrder(1, "3"));
        View form = newOrder(0, "2");
        // Numbers continue within the day, so the second order ends in 002.
        assertEquals("O001" + DateUtil.getGenerateDate() + "002", text(form, R.id.dialog_order_nomer));
        save(form);
        // The test does not assume which order is listed first, so Tenda's row is located before
        // reading it.
        int pos = order(0).getProduk().equals("Tenda") ? 0 : 1;
        View row = row(home, R.id.listview_rental, pos);
        int h = hours(pos);
        // From 24 hours on the timer splits days and hours, so 28 h gives "1 Hari 4 Jam".
        assertEquals(h >= 24 ? (h / 24) + " Hari " + (h % 24) + " Jam" : h + " Jam", text(row, R.id.item_order_timer));
        // The test expects the hourly rate from the per-day price as 2083.34, that is 50000 / 24 =
        // 2083.33... raised at two decimals; 28 h of two tents gives 28 × 2083.34 × 2 =
        // 116,667.04.
        assertEquals("Total : Rp " + nm.format(new BigDecimal(h).multiply(new BigDecimal("2083.34")).multiply(new BigDecimal(2))),
                text(row, R.id.item_order_nominal));
    }

    @Test
    public void searchEditAndDelete() {
        save(newOrder(1, "3"));
        View form = newOrder(0, "1");
        // The second order's phone is changed to 0877 so the search below can find it by
        // telephone.
        type(form, R.id.dialog_order_telp, "0877");
        save(form);
        SearchView search = home.findViewById(R.id.search_rental);
        // The search matches part of an order number, here today's date followed by sequence 002.
        search.setQuery(DateUtil.getGenerateDate() + "002", false);
        assertEquals(1, count(home, R.id.listview_rental));
        search.setQuery("0877", false);
        assertEquals("0877", text(row(home, R.id.listview_rental, 0), R.id.item_order_telp));
        search.setQuery("", false);
        assertEquals(2, count(home, R.id.listview_rental));

        pick(home, R.id.listview_rental, 0);
        type(dialog(), R.id.dialog_order_customer, "Andi");
        tap(dialog(), R.id.add_order_simpan);
        assertEquals("Rental diperbarui !", ShadowToast.getTextOfLatestToast());
        assertEquals("Andi", text(row(home, R.id.listview_rental, 0), R.id.iitem_order_customer));

        pick(home, R.id.listview_rental, 0);
        form = dialog();
        // Deleting an item inside the order's form asks first; YES leaves its item list empty.
        tap(row(form, R.id.dialog_order_listview, 0), R.id.item_produkorder_delete);
        answer(YES);
        assertEquals(0, count(form, R.id.dialog_order_listview));

        String nomer = order(0).getNomer();
        tap(row(home, R.id.listview_rental, 0), R.id.iitem_order_delete);
        // The confirmation names the order number read from the list before deleting.
        assertEquals("Hapus Rental Nomer " + nomer + " ?", shadowOf(alert()).getTitle().toString());
        answer(YES);
        assertEquals(1, count(home, R.id.listview_rental));
    }

    @Test
    public void whatsAppOpensWithOrderText() throws Exception {
        ComponentName wa = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // An activity for com.whatsapp that handles VIEW on https is registered, so the app's
        // intent resolves to it and its URL can be read.
        pm.addActivityIfNotPresent(wa);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(wa, filter);

        tap(newOrder(1, "3"), R.id.add_order_simpan);
        answer(YES);
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The phone 08123456789 becomes +628123456789: the leading 0 gives way to the +62 prefix.
        assertTrue(url.startsWith("https://api.whatsapp.com/send?phone=+628123456789&text="));
        // The text after "&text=" is URL-decoded and starts with aligned lines for number, name
        // and phone, each ending in a space before the newline.
        assertTrue(URLDecoder.decode(url.substring(url.indexOf("&text=") + 6), "UTF-8")
                .startsWith("Nomer Sewa : " + first + " \nNama       : Budi \nTelp       : 08123456789 \n"));
        assertTrue(URLDecoder.decode(url, "UTF-8").contains("Item       : Kursi"));

        tap(row(home, R.id.listview_rental, 0), R.id.iitem_order_wa);
        answer(YES);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Sending from the list row targets the com.whatsapp package directly.
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(URLDecoder.decode(sent.getDataString(), "UTF-8").contains("Item       : Kursi"));

        View noPhone = newOrder(1, "1");
        type(noPhone, R.id.dialog_order_telp, "");
        tap(noPhone, R.id.add_order_simpan);
        answer(YES);
        // With no phone the prefix is not added, and phone= stays empty.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://api.whatsapp.com/send?phone=&text="));
    }

    @Test
    public void returnWithoutPrintSavesBill() {
        save(newOrder(1, "3"));
        View back = pengembalian(0);
        int h = hours(0);
        // The return dialog shows the start as the date with the time in brackets, then " s/d "
        // before the return time.
        assertTrue(text(back, R.id.dialog_back_periode).startsWith(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()) + " (10:00) s/d "));
        assertEquals(h + " Jam", text(back, R.id.dialog_back_waktu));
        // Running bill before fees: h × 2000 × 3 = h × 6000, such as 168,000 for 28 h.
        assertEquals("Total : Rp " + nm.format(h * 6000), text(back, R.id.dialog_back_total));
        type(back, R.id.dialog_back_biaya, "1234567");
        // Confirming asks whether to print; NO saves the return without printing.
        tap(back, R.id.dialog_back_yes);
        assertEquals("Print nota ?", shadowOf(alert()).getTitle().toString());
        answer(NO);
        assertEquals("Pengembalian Selesai !", ShadowToast.getTextOfLatestToast());

        // The return is checked in tborder itself: status 1, nominal equal to the running bill
        // plus the extra fee, such as 168,000 + 1,234,567 = 1,402,567 for 28 h, and today's return
        // date; jam_kembali is kept to compare with the finished dialog.
        Cursor c = new DatabaseHelper(activity).getReadableDatabase().rawQuery("select status, nominal, kembali, jam_kembali from tborder", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals(h * 6000 + 1234567, c.getDouble(1), 0.001);
        assertEquals(DateUtil.getDateStandart(), c.getString(2));
        String jam = c.getString(3);
        c.close();

        tap(home, R.id.navigation_produk);
        // The return puts the 3 Kursi back in stock, so 20 are available again.
        assertEquals("tersedia : 20", text(row(home, R.id.listview_produk, 1), R.id.iitem_produk_stock));
        tap(home, R.id.navigation_rental);
        // Spinner position 1 lists finished orders, whose rows show the period from the pinjam
        // date to the return date.
        select(home, R.id.spinner_rental, 1);
        View row = row(home, R.id.listview_rental, 0);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()) + " - " + DateUtil.getDateAppStandart(), text(row, R.id.item_order_tgl));
        assertEquals("Total : Rp " + nm.format(h * 6000 + 1234567), text(row, R.id.item_order_nominal));
        pick(home, R.id.listview_rental, 0);
        View done = dialog();
        assertEquals(DateUtil.getDateAppStandart() + " (" + jam + ")", text(done, R.id.dialog_pengembalian_tglkembali));
        assertEquals("Biaya / Denda Rp 1,234,567", text(done, R.id.dialog_pengembalian_biaya));
        assertEquals("Total Rp " + nm.format(h * 6000 + 1234567), text(done, R.id.dialog_pengembalian_total));
    }

    @Test
    public void returnWithBluetoothOffSavesNothing() {
        // Bluetooth is off before the return is confirmed with printing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        save(newOrder(1, "3"));
        tap(pengembalian(0), R.id.dialog_back_yes);
        answer(YES);
        assertEquals("Nyalakan bluetooth dan proses ulang, pastikan sudah terhubung ke printer bluetooth",
                shadowOf(alert()).getMessage().toString());
        // No finished order exists afterwards, so asking to print with Bluetooth off keeps the
        // return from being saved.
        assertEquals(0, new UserDbAdapter(activity).getOrderSelesaiBy("", 1).size());
    }

    /** A bonded printer, with Bluetooth on. */
    private BluetoothDevice printer() {
        // The connect permission is granted so the app may list bonded devices and connect on
        // platform levels that require it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        // The printer is the only bonded device, so it fills row 0 of the device dialog.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    /** Printing runs off the UI thread: waits until it has shown a new toast. */
    private void awaitToast(int shown) throws InterruptedException {
        // Each round sleeps 10 ms of real time for the background thread and then runs 100 ms of
        // main-looper time, for up to 100 rounds, stopping once the toast count rises.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("no toast", ShadowToast.shownToastCount() > shown);
    }

    /** Picks the printer in the device list, which takes 2 s to connect, and returns what was sent to its socket. */
    private String print(BluetoothDevice printer) throws Exception {
        View devices = dialog();
        assertEquals("Printer", text(row(devices, R.id.dialog_listdevice_listview, 0), R.id.adapter_device_nama));
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // blockConnect holds connect on this socket until the helper thread unblocks it 2 s later.
        shadowOf(socket).blockConnect();
        Thread connecting = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            shadowOf(socket).unblockConnect();
        });
        connecting.start();
        int shown = ShadowToast.shownToastCount();
        pick(devices, R.id.dialog_listdevice_listview, 0);
        // The thread still being alive once the pick returns means the pick did not wait the 2 s
        // for the connection, so connecting runs off the UI thread.
        assertTrue("the screen waited for the printer", connecting.isAlive());
        connecting.join();
        awaitToast(shown);
        assertEquals("Berhasil Tercetak!", ShadowToast.getTextOfLatestToast());
        // The bytes the app wrote to the socket are read from its output sink and decoded with the
        // default charset.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        return new String(sent);
    }

    @Test
    public void returnPrintsReceiptToBondedPrinter() throws Exception {
        BluetoothDevice printer = printer();
        save(newOrder(0, "2"));
        tap(pengembalian(0), R.id.dialog_back_yes);
        answer(YES);
        String receipt = print(printer);
        // The receipt starts with the order number, the name and the phone on separate lines.
        assertTrue(receipt, receipt.startsWith("No.Pinjam : " + first + "\nBudi\n08123456789\n"));
        assertTrue(receipt, receipt.contains("Barang     : Tenda\n"));
        assertTrue(receipt, receipt.contains("Harga      : 50000 Hari\n"));
        assertTrue(receipt, receipt.contains("Lama       : " + order(0).getLasttime() + "\n"));
        // Two tents per day cost 2 × 2083.34 = 4166.68 per hour, so for 28 h the fee is
        // 116,667.04.
        assertTrue(receipt, receipt.contains("Biaya      : " + nm.format(new BigDecimal(hours(0)).multiply(new BigDecimal("4166.68"))) + "\n"));
        // Printing also completes the return, so the order now has status 1.
        assertEquals(1, order(0).getStatus());
    }

    @Test
    public void finishedViewReprints() throws Exception {
        BluetoothDevice printer = printer();
        save(newOrder(0, "2"));
        tap(pengembalian(0), R.id.dialog_back_yes);
        // NO saves the return without a receipt, which the finished list's dialog then prints.
        answer(NO);
        select(home, R.id.spinner_rental, 1);
        pick(home, R.id.listview_rental, 0);
        tap(dialog(), R.id.dialog_pengembalian_yes);
        String receipt = print(printer);
        assertTrue(receipt, receipt.startsWith("No.Pinjam : " + first));
        assertTrue(receipt, receipt.contains("Tgl kembali : " + DateUtil.getDateAppStandart() + "\n"));
        // A reprint uses the nominal stored at return as its fee.
        assertTrue(receipt, receipt.contains("Biaya      : " + nm.format(order(0).getNominal())));
    }

    @Test
    public void printFailuresAreReported() throws Exception {
        BluetoothSocket socket = printer().createRfcommSocketToServiceRecord(UUID.randomUUID());
        save(newOrder(0, "2"));
        tap(pengembalian(0), R.id.dialog_back_yes);
        answer(NO);
        select(home, R.id.spinner_rental, 1);
        // The printer takes no data, then (its socket closed) can't be reached.
        shadowOf(socket).getOutputStreamSink().close();
        // The failure is reported on both attempts, the second one against the closed socket.
        for (int attempt = 0; attempt < 2; attempt++) {
            pick(home, R.id.listview_rental, 0);
            tap(dialog(), R.id.dialog_pengembalian_yes);
            int shown = ShadowToast.shownToastCount();
            pick(dialog(), R.id.dialog_listdevice_listview, 0);
            awaitToast(shown);
            assertEquals("Koneksi printer bluetooth gagal!", ShadowToast.getTextOfLatestToast());
        }
    }
}
