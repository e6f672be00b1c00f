/*
 * Shows one of three reports chosen from a spinner (available stock, running rentals, or
 * finished-rental earnings) in a list with an optional grand total. It also exports the
 * last-loaded data of the chosen type to an .xls file in the public Downloads folder. The view
 * starts on the filter panel. Pressing the show button queries UserDbAdapter with the two date
 * buttons' text converted by parseAppSqlformat, fills a list field and its adapter, then swaps to
 * the report panel. Export reads those same list fields through the shared workbook field, so it
 * writes whatever each report last loaded rather than running a new query. A separate group of
 * methods opens an RFCOMM socket to a paired Bluetooth printer, listens for newline-terminated
 * replies on a worker thread, and writes text to it.
 */
package dev.isdev.rental.ui.laporan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import dev.isdev.adapter.LaporanLRAdapter;
import dev.isdev.adapter.LaporanProdukAdapter;
import dev.isdev.adapter.LaporanRentalAdapter;
import dev.isdev.database.UserDbAdapter;
import dev.isdev.entity.CustomerEntity;
import dev.isdev.entity.LREntity;
import dev.isdev.entity.ProdukEntity;
import dev.isdev.entity.RentalEntity;
import dev.isdev.rental.HomeActivity;
import dev.isdev.rental.R;
import dev.isdev.util.Alert;
import dev.isdev.util.Constant;
import dev.isdev.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class LaporanFragment extends Fragment implements View.OnClickListener{

    /**
     * Tag passed to the Log calls made by this fragment.
     */
    private String TAG = "LaporanFragment";
    /**
     * Created anew in each onCreateView; every report query in onClick goes through it.
     */
    private UserDbAdapter db;
    /**
     * Public static so code outside this fragment can reach them. They refer to the views of the
     * latest onCreateView until onDestroyView clears them.
     */
    public static Button laporan_periode_awal,laporan_periode_akhir;
    private LinearLayout panel_laporan_filter, panel_laporan_report, panel_periode,panel_laporan_tanggal;
    private RelativeLayout panel_laporan;
    private TextView laporan_periode, periode,laporan_title,laporan_gtotal,laporan_titlegtotal;
    private Spinner laporan_menu;
    private ListView laporan_listview;
    private Button but_laporan,but_export,but_close;
    private List<CustomerEntity> list_customer = new ArrayList<>();
    /**
     * Rows from the last show click, one list per report type. Export reads these lists, and
     * before any show they are empty, so an export then writes only the header row.
     */
    private List<LREntity> list_lap_lr = new ArrayList<>();
    private List<ProdukEntity> list_lap_produk = new ArrayList<>();
    private List<RentalEntity> list_lap_rental = new ArrayList<>();
    private LaporanRentalAdapter laporanrentaladapter;
    private LaporanProdukAdapter laporanprodukadapter;
    private LaporanLRAdapter laporanlradapter;
    /**
     * Formats grand totals with the device's default locale, so grouping and decimal separators
     * follow it; in an English locale 1234567.5 prints as 1,234,567.5.
     */
    private NumberFormat nm = NumberFormat.getNumberInstance();
    /**
     * Set by createExcelSheet before any sheet builder runs; the builders add cells to it, and
     * createExcelSheet then writes and closes it.
     */
    private WritableWorkbook workbook;
    /**
     * Host activity cast in onCreateView; hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private HomeActivity homeactivity;

    // bluetooth
    BluetoothAdapter bluetoothAdapter;
    /**
     * Connection state set by InitPrinter and used by IntentPrint and by the listener thread.
     */
    BluetoothSocket socket;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    InputStream inputStream;

    Thread workerThread;
    /**
     * readBuffer collects the bytes of the line being received, and readBufferPosition is its next
     * free index.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so that a write from any thread is seen by the worker loop's condition.
     */
    volatile boolean stopWorker;
    /**
     * Error text that InitPrinter and IntentPrint append to and then toast; it is never reset, so
     * each toast repeats all earlier messages.
     */
    String value="";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_laporan, container, false);

        db = new UserDbAdapter(getContext());
        homeactivity = (HomeActivity) getActivity();

        laporan_menu = (Spinner) root.findViewById(R.id.laporan_com);
        laporan_periode_awal = (Button) root.findViewById(R.id.laporan_butawal);
        laporan_periode_akhir = (Button) root.findViewById(R.id.laporan_butakhir);
        panel_laporan_tanggal = (LinearLayout) root.findViewById(R.id.panel_laporan_tanggal);
        but_laporan = (Button) root.findViewById(R.id.laporan_but_tampilkan);
        but_export = (Button) root.findViewById(R.id.but_laporan_export);
        but_close = (Button) root.findViewById(R.id.but_laporan_back);

        // All five buttons share onClick, which tells them apart by comparing view references.
        laporan_periode_awal.setOnClickListener(this);
        laporan_periode_akhir.setOnClickListener(this);
        but_laporan.setOnClickListener(this);
        but_export.setOnClickListener(this);
        but_close.setOnClickListener(this);

        panel_laporan_filter = (LinearLayout) root.findViewById(R.id.laporan_panel_filter);
        panel_laporan_report = (LinearLayout) root.findViewById(R.id.laporan_panel_report);
        laporan_listview = (ListView) root.findViewById(R.id.laporan_listview);
        laporan_title = (TextView) root.findViewById(R.id.laporan_title);
        laporan_periode = (TextView) root.findViewById(R.id.laporan_periode);
        laporan_gtotal = (TextView) root.findViewById(R.id.laporan_gtotal);
        laporan_titlegtotal = (TextView) root.findViewById(R.id.laporan_titlegtotal);

        // spinner
        ArrayAdapter<String> sp_adapter_laporan = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, Constant.opt_laporan);

        sp_adapter_laporan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        laporan_menu.setAdapter(sp_adapter_laporan);
        // Only position 2 shows the date row; positions 0 and 1 hide it, while onClick's case 0
        // and case 1 still read both date buttons.
        laporan_menu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(laporan_menu.getSelectedItemPosition()==0){ // laporan sisa barang tersedia per periode
                    panel_laporan_tanggal.setVisibility(View.GONE);

                }else if(laporan_menu.getSelectedItemPosition()==1){ // laporan sewa aktiv
                    panel_laporan_tanggal.setVisibility(View.GONE);

                }else if(laporan_menu.getSelectedItemPosition()==2){ // laporan hasil sewa
                    panel_laporan_tanggal.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Start on the filter panel; the report panel appears only after a show click.
        show_panelreport(false);


        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the static buttons are already assigned; their starting text
        // comes from Constant.pawal and Constant.pakhir and is later converted by
        // parseAppSqlformat.
        laporan_periode_awal.setText(Constant.pawal);
        laporan_periode_akhir.setText(Constant.pakhir);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static references stops them from keeping the destroyed view hierarchy, and
        // its context, reachable after the view is gone.
        laporan_periode_awal = laporan_periode_akhir = null;
    }

    // bluetooth print
    void InitPrinter() {

        // If Bluetooth is off, this only starts the system enable request and then continues at
        // once without waiting for the result, so the lookup below can run while the radio is
        // still off and end in the catch.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        try {
            if (!bluetoothAdapter.isEnabled()) {
                Intent ebd = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(ebd, 0);
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            // Only bonded devices are searched, and the first whose name equals "Bluetooth
            // Printer" exactly is kept; if none matches, bluetoothDevice keeps whatever an earlier
            // call left in it.
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {

                    if (device.getName().equals("Bluetooth Printer")) { // namanya hrs Bluetooth Printer
                        bluetoothDevice = device;
                        break;
                    }
                }

                //Standard uuid from string //
                UUID uuidSting = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // Calls createRfcommSocket(int) through reflection to open fixed RFCOMM channel 1
                // instead of looking the service up by UUID.
                socket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(bluetoothDevice, 1);
                // Discovery is cancelled first because a running scan slows connection attempts;
                // connect then blocks the calling thread until it succeeds or throws.
                bluetoothAdapter.cancelDiscovery();
                socket.connect();
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                // The reader starts only after both streams are set, since the worker thread polls
                // inputStream.
                beginListenForData();
            } else {
                value+="No Devices found";
                Toast.makeText(getContext(), value,Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            // Any failure above (reflection, connect or stream access) lands here: the text is
            // appended to value and toasted, and outputStream keeps its earlier value, possibly
            // null.
            value+=ex.toString() + "\n" + " InitPrinter \n";
            Toast.makeText(getContext(), value,Toast.LENGTH_LONG).show();
        }
    }


    void beginListenForData()
    {
        try {
            // Created on the calling thread, so each completed line is logged on that thread
            // rather than on the worker; a calling thread without a Looper makes this throw into
            // the outer catch.
            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character

            // Reset before the thread starts so a new connection begins with an empty line buffer
            // and a cleared stop flag.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable()
            {
                public void run()
                {
                    // Polls available() instead of blocking on read; the loop ends only on
                    // interrupt, on stopWorker, or through the IOException catch below.
                    while(!Thread.currentThread().isInterrupted() && !stopWorker)
                    {
                        try
                        {
                            int bytesAvailable = inputStream.available();
                            if(bytesAvailable > 0)
                            {
                                byte[] packetBytes = new byte[bytesAvailable];
                                inputStream.read(packetBytes);
                                // Each byte either completes a line (byte 10) or is appended to
                                // readBuffer; a reply of 'O', 'K', 10 yields the two-byte line
                                // "OK" and resets the position to 0.
                                for(int i=0;i<bytesAvailable;i++)
                                {
                                    byte b = packetBytes[i];
                                    if(b == delimiter)
                                    {
                                        // Copies only the filled part of readBuffer, so stale
                                        // bytes from a longer earlier line never appear in this
                                        // one.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer, 0,
                                                encodedBytes, 0,
                                                encodedBytes.length
                                        );
                                        String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable()
                                        {
                                            public void run()
                                            {
                                                Log.d("e",data);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // A line holds at most 1024 bytes before its newline, the
                                        // size allocated above; the delimiter itself is never
                                        // stored.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        }
                        catch (IOException ex)
                        {
                            // A stream failure ends the loop; this is the only place in the shown
                            // code that sets stopWorker to true.
                            stopWorker = true;
                        }
                    }
                }
            });

            workerThread.start();

        }
        catch (Exception ex)
        {
            // Setup errors are only printed, and if they occur before start() no worker thread
            // exists.
            ex.printStackTrace();
        }
    }


    void IntentPrint(String message) { // utk printer

        byte leng[] = message.getBytes();
        byte printformat[] = { (byte) 0xAA, 0x55, 2, 0 };
        printformat[3] = (byte) leng.length;

        // Connects anew on each call. A failure there is only toasted, and the write below then
        // goes to whatever outputStream holds, landing in the catch if that is null or closed.
        InitPrinter();

        try {
            // Sends the text in the platform default charset with no framing; closing the socket
            // afterwards ends this connection, so the next print must connect again.
            outputStream.write(message.getBytes());

            outputStream.close();
            socket.close();

        } catch (final Exception ex) {
            // Close the socket on any error so no half-open connection remains; a failure of that
            // close is ignored.
            try { socket.close(); } catch (Exception e) {}
            value+=ex.toString() + "\nExcep IntentPrint \n";
            Toast.makeText(getContext(), value,Toast.LENGTH_LONG).show();
        }
    }
    //---- end bluetooth print

    public void show_panelreport(boolean tab){
        // true shows the report panel and hides the filter, false does the reverse; exactly one of
        // the two is visible after each call.
        if(tab){
            panel_laporan_report.setVisibility(View.VISIBLE);
            panel_laporan_filter.setVisibility(View.GONE);
        }else{
            panel_laporan_report.setVisibility(View.GONE);
            panel_laporan_filter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches by comparing the clicked view with each stored button; the static date buttons
     * must still be set, which holds between onCreateView and onDestroyView.
     */
    @Override
    public void onClick(View view) {
        if(laporan_periode_awal==view){ // pilih periode awal
            SelectDateLaporan selectdate = new SelectDateLaporan();
            // The tag, "awal" or "akhir", is all that tells the two date dialogs apart; they are
            // shown through the activity's framework fragment manager, not the support one.
            selectdate.show(getActivity().getFragmentManager(), "awal");

        }else if(laporan_periode_akhir==view){ // pilih periode akhir
            SelectDateLaporan selectdate = new SelectDateLaporan();
            selectdate.show(getActivity().getFragmentManager(), "akhir");

        }else if(but_laporan==view){ // tampilkan laporan ke listview
            // The spinner position picks the report: 0 available stock, 1 running rentals, 2
            // finished-rental earnings. Each case loads its list field, swaps in a new adapter and
            // shows the report panel.
            switch(laporan_menu.getSelectedItemPosition()){
                case 0: // item produk
                    // Both button texts are converted from dd/MM/yyyy to yyyy-MM-dd first; an
                    // unparsable text becomes null and is passed to the query as is.
                    list_lap_produk = db.getProdukAndSisaPerPeriode(parseAppSqlformat(laporan_periode_awal.getText().toString()),parseAppSqlformat(laporan_periode_akhir.getText().toString()));
                    laporan_listview.setAdapter(null);

                    laporanprodukadapter = new LaporanProdukAdapter(getContext(), list_lap_produk);
                    laporan_listview.setAdapter(laporanprodukadapter);

                    laporan_title.setText("Laporan Sisa Item Tersedia");
                    laporan_periode.setText("Per hari ini");
                    // The stock report has no money total, so the grand total row is hidden; cases
                    // 1 and 2 make it visible again.
                    laporan_titlegtotal.setVisibility(View.GONE);
                    laporan_gtotal.setVisibility(View.GONE);


                    show_panelreport(true);

                    break;
                case 1: // sewa aktiv per hari ini
                    // Both date buttons must have left the placeholder text "....-..-.." before
                    // the query runs; otherwise an alert is shown and the filter panel stays up.
                    if(laporan_periode_awal.getText().equals("....-..-..") || laporan_periode_akhir.getText().equals("....-..-..")){
                        Alert alert = new Alert(getContext());
                        alert.setTitle("Denied").setMessage("Tentukan Tanggal Awal dan Tanggal Akhir ").show();

                    }else {
                        // An empty string is passed as the third argument, as in case 2.
                        list_lap_rental = db.getRunningRental(parseAppSqlformat(laporan_periode_awal.getText().toString()), parseAppSqlformat(laporan_periode_akhir.getText().toString()), "");
                        laporan_listview.setAdapter(null);

                        laporanrentaladapter = new LaporanRentalAdapter(getContext(), list_lap_rental);
                        laporan_listview.setAdapter(laporanrentaladapter);

                        laporan_title.setText("Laporan Rental Berjalan");
                        laporan_periode.setText("Per hari ini");

                        BigDecimal tagihan = BigDecimal.ZERO;
                        for (int i = 0; i < list_lap_rental.size(); i++) {
                            BigDecimal tagihan2 = BigDecimal.ZERO;
                            // Per-hour rate: harga divided by 24 and rounded up at two decimals,
                            // so harga 100 gives 4.17 rather than 4.1666.
                            BigDecimal hargah = list_lap_rental.get(i).getHarga().divide(new BigDecimal(24), 2, BigDecimal.ROUND_UP);
                            try{
                                // When getPer() is above 0, the bill is whole running_time times
                                // the hourly rate plus biaya; otherwise it is whole running_time
                                // times harga plus biaya. The (int) cast drops the fraction, so
                                // running_time 5.8, harga 100, biaya 10 and per 1 give 5 × 4.17 +
                                // 10 = 30.85.
                                tagihan2 = (list_lap_rental.get(i).getPer() > 0) ? new BigDecimal(""+(int)list_lap_rental.get(i).getRunning_time()).multiply(hargah).add(list_lap_rental.get(i).getBiaya()) : new BigDecimal(""+(int)list_lap_rental.get(i).getRunning_time()).multiply(list_lap_rental.get(i).getHarga()).add(list_lap_rental.get(i).getBiaya());
                            }catch (Exception e){
                                // A failure leaves this row's tagihan2 at zero, so the row adds
                                // nothing to the total.
                                e.printStackTrace();
                            }

                            // Each row's bill is multiplied by getJml(); continuing the example,
                            // jml 2 adds 61.70 to the total.
                            tagihan = tagihan.add(tagihan2.multiply(new BigDecimal(list_lap_rental.get(i).getJml())));

                        }

                        laporan_titlegtotal.setVisibility(View.VISIBLE);
                        laporan_gtotal.setVisibility(View.VISIBLE);
                        try{
                            // A formatting failure is ignored, which leaves the previous total
                            // text on screen.
                            laporan_gtotal.setText("Rp " + nm.format(tagihan));
                        }catch (Exception e){ }


                        show_panelreport(true);
                    }
                    break;
                case 2: // laporan hasil sewa
                    if(laporan_periode_awal.getText().equals("....-..-..") || laporan_periode_akhir.getText().equals("....-..-..")){
                        Alert alert = new Alert(getContext());
                        alert.setTitle("Denied").setMessage("Tentukan Tanggal Awal dan Tanggal Akhir ").show();

                    }else {
                        // Starts from the converted start date, then tries DateUtil.addDay with
                        // -1; if that throws ParseException, the unshifted value stays in awal.
                        String awal = parseAppSqlformat(laporan_periode_awal.getText().toString());
                        try {
                            awal = DateUtil.addDay(parseAppSqlformat(laporan_periode_awal.getText().toString()),-1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // Only the start date goes through addDay; the end date comes straight
                        // from parseAppSqlformat.
                        list_lap_lr = db.getRentalFinish(awal, parseAppSqlformat(laporan_periode_akhir.getText().toString()), "");
                        laporan_listview.setAdapter(null);
                        Log.d(TAG, "=== tag " + list_lap_lr.size());
                        laporanlradapter = new LaporanLRAdapter(getContext(), list_lap_lr);
                        laporan_listview.setAdapter(laporanlradapter);

                        // The grand total is the plain sum of each row's getTotal(); rows of 100
                        // and 250 give 350.
                        BigDecimal grand_total = BigDecimal.ZERO;
                        for (int i = 0; i < list_lap_lr.size(); i++) {
                            grand_total = grand_total.add(list_lap_lr.get(i).getTotal());
                        }

                        laporan_title.setText("Laporan Keuntungan");
                        // Shows the button texts as they stand, not the converted or shifted dates
                        // used for the query.
                        laporan_periode.setText("Periode : " + laporan_periode_awal.getText().toString() + " sd " + laporan_periode_akhir.getText().toString());
                        laporan_titlegtotal.setVisibility(View.VISIBLE);
                        laporan_gtotal.setVisibility(View.VISIBLE);


                        try {
                            laporan_gtotal.setText("Rp " + nm.format(grand_total));
                        } catch (Exception e) {
                        }

                        show_panelreport(true);
                    }

                    break;
            }


        }else if(but_export==view){ // export laporan
            // Stays empty if the spinner is at none of the three positions; each known case stamps
            // the name with DateUtil.getDateNow2().
            String filename = "";
            switch(laporan_menu.getSelectedItemPosition()){
                case 0: // item produk
                    filename = "Laporan_BarangTersedia_Tgl_"+ DateUtil.getDateNow2()+".xls";
                    break;
                case 1: // sewa aktiv per hari ini
                    filename = "Laporan_SewaAktiv_Tgl_"+ DateUtil.getDateNow2()+".xls";
                    break;
                case 2: // laporan hasil sewa
                    filename = "Laporan_HasilSewa_Tgl_"+ DateUtil.getDateNow2()+".xls";
                    break;
            }

            try {
                // A failure in the host's loadInterstitial is only logged, so it never blocks the
                // export.
                homeactivity.loadInterstitial();
            } catch (Exception e) {
                Log.d("LaporanFragment", "=== "+e.getMessage()+" - "+e);
            }


            // Stops here on failure; createExcelSheet has already shown the error toast.
            if(!createExcelSheet(filename, laporan_menu.getSelectedItemPosition())) return;

            // Snackbar
            final Snackbar snack = Snackbar.make(but_export,"Export Selesai, Lokasi File : "+Constant.DIR_PATH, Snackbar.LENGTH_INDEFINITE);

            // An indefinite snackbar stays until its Close action dismisses it; its message shows
            // Constant.DIR_PATH.
            snack.setAction("Close", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snack.dismiss();
                }
            });

            snack.show();


        }else if(but_close==view){
            // Returns to the filter panel; the loaded lists are kept for a later export.
            show_panelreport(false);

        }

    }

    //----- bagian create Excel sheet
    boolean createExcelSheet(String reportName, int tipe){
        // The storage check only logs, so the export still proceeds and a write failure falls
        // through to the catch below.
        if(!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e("Failed", "Storage not available or read only");
        }
        // The target is Downloads/reportName; viewExcel rebuilds the same path, so both must
        // change together.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + reportName);

        // Create a workbook using the File System
        WorkbookSettings ws = new WorkbookSettings();
        // The workbook locale is fixed, whatever the device locale is.
        ws.setLocale(new Locale("en", "EN"));

        try {
            // createWorkbook must run first because each builder below reads the workbook field.
            workbook = Workbook.createWorkbook(dir, ws);
            switch (tipe){
                case 0: // laporan sisa barang tersedia per periode
                    createLapBarangTersedia();
                    break;
                case 1: // laporan sewa berjalan
                    createLapSewaBerjalan();
                    break;
                case 2: // laporan pendapatan
                    createLapPendapatan();
                    break;
            }

            // write() puts all cells into the file and must come before close(); the builders
            // catch their own exceptions, so a partly filled sheet is still written.
            workbook.write();
            workbook.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Closes on error too and ignores a second failure, then returns false so onClick
            // skips the snackbar.
            try { workbook.close(); } catch (Exception ex) {}
            Toast.makeText(getContext(), "Export gagal!",Toast.LENGTH_LONG).show();
            return false;
        }
        // The file is opened only after a successful write.
        viewExcel(reportName);
        Toast.makeText(getContext(), "Export selesai, File: /Download/"+reportName,Toast.LENGTH_LONG).show();
        return true;

    }

    void viewExcel(String reportName){
        // Same Downloads location that createExcelSheet wrote to.
        File dir2 = new  File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"");
        File newFile = new  File(dir2,reportName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider maps the file to a content URI under this authority and throws
        // IllegalArgumentException if no provider with that authority covers the path.
        Uri apkURI = FileProvider.getUriForFile(getContext(), "dev.isdev.cetaknota.fileprovider", newFile);

        intent.setDataAndType(apkURI, "application/vnd.ms-excel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Grants the receiving app read access to the content URI, without which it could not open
        // the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {

            // Reached when no installed app handles the application/vnd.ms-excel type.
            Toast.makeText(getContext(), "No Application Available to View Excel", Toast.LENGTH_SHORT).show();
        }
    }

    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        // Only the read-only mounted state returns true; any other state, including unmounted,
        // returns false here.
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted with read and write access */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        // Only fully mounted storage counts; read-only or removed storage returns false.
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    void createLapBarangTersedia(){
        try {
            // Sheet index 0 is named sheet1. The header fills row 0 and data starts at row 1, so
            // list index i lands on row i + 1 with that same number as its first cell.
            WritableSheet excelSheet = workbook.createSheet("sheet1", 0);
            Label label;

            label = new Label(0,0,"Nomer"); excelSheet.addCell(label);
            label = new Label(1,0,"Nama Barang"); excelSheet.addCell(label);
            label = new Label(2,0,"Harga Sewa"); excelSheet.addCell(label);
            label = new Label(3,0,"Satuan sewa"); excelSheet.addCell(label);
            label = new Label(4,0,"Total"); excelSheet.addCell(label);

            if(list_lap_produk.size() > 0){
                for (int i = 0; i < list_lap_produk.size(); i++){
                    int row = i + 1;
                    label = new Label(0, row, "" + row);            excelSheet.addCell(label);
                    label = new Label(1, row, "" + list_lap_produk.get(i).getNama());  excelSheet.addCell(label);
                    label = new Label(2, row, "" + list_lap_produk.get(i).getHarga());excelSheet.addCell(label);
                    // getPer() indexes Constant.opt_per, so it must be a valid index into that
                    // array; otherwise the catch below ends the loop and the sheet keeps only the
                    // rows written before it.
                    label = new Label(3, row, "" + Constant.opt_per[list_lap_produk.get(i).getPer()]);   excelSheet.addCell(label);
                    label = new Label(4, row, "" + list_lap_produk.get(i).getJumlah());    excelSheet.addCell(label);
                }
            }

        }catch (Exception e){
            // Any cell failure ends this sheet early; createExcelSheet still writes what was
            // added.
            e.printStackTrace();
        }
    }

    void createLapSewaBerjalan(){
        try {
            WritableSheet excelSheet = workbook.createSheet("sheet1", 0);
            Label label;

            // Sixteen header columns, 0 to 15; the data cells below follow the same order.
            label = new Label(0, 0, "No");                      excelSheet.addCell(label);
            label = new Label(1, 0, "Nomer Sewa");              excelSheet.addCell(label);
            label = new Label(2, 0, "Tanggal Input");           excelSheet.addCell(label);
            label = new Label(3, 0, "Nama Penyewa");            excelSheet.addCell(label);
            label = new Label(4, 0, "Telpon Penyewa");          excelSheet.addCell(label);
            label = new Label(5, 0, "KTP Penyewa");             excelSheet.addCell(label);
            label = new Label(6, 0, "Id Barang");               excelSheet.addCell(label);
            label = new Label(7, 0, "Nama Barang");             excelSheet.addCell(label);
            label = new Label(8, 0, "Tanggal Pinjam");          excelSheet.addCell(label);
            label = new Label(9, 0, "Jam Pinjam");              excelSheet.addCell(label);
            label = new Label(10, 0, "Tanggal Kembali");        excelSheet.addCell(label);
            label = new Label(11, 0, "Jam Kembali");            excelSheet.addCell(label);
            label = new Label(12, 0, "Jumlah Barang");          excelSheet.addCell(label);
            label = new Label(13, 0, "Harga Sewa");             excelSheet.addCell(label);
            label = new Label(14, 0, "Biaya Lain");             excelSheet.addCell(label);
            label = new Label(15, 0, "Tagihan Sementara");      excelSheet.addCell(label);

            if(list_lap_rental.size() > 0){
                for (int i = 0; i < list_lap_rental.size(); i++){
                    int row = i + 1;
                    label = new Label(0, row, "" + row);                                                excelSheet.addCell(label);
                    label = new Label(1, row, "" + list_lap_rental.get(i).getNomer());                  excelSheet.addCell(label);
                    label = new Label(2, row, "" + list_lap_rental.get(i).getTanggal());                excelSheet.addCell(label);
                    label = new Label(3, row, "" + list_lap_rental.get(i).getCustomer());               excelSheet.addCell(label);
                    label = new Label(4, row, "" + list_lap_rental.get(i).getTelp());                   excelSheet.addCell(label);
                    label = new Label(5, row, "" + list_lap_rental.get(i).getNoktp());                  excelSheet.addCell(label);
                    label = new Label(6, row, "" + list_lap_rental.get(i).getId_produk());              excelSheet.addCell(label);
                    label = new Label(7, row, "" + list_lap_rental.get(i).getProduk());                 excelSheet.addCell(label);
                    label = new Label(8, row, "" + list_lap_rental.get(i).getTgl_pinjam());             excelSheet.addCell(label);
                    label = new Label(9, row, "" + list_lap_rental.get(i).getJam_pinjam());             excelSheet.addCell(label);
                    label = new Label(10, row, "" + list_lap_rental.get(i).getTgl_kembali());           excelSheet.addCell(label);
                    label = new Label(11, row, "" + list_lap_rental.get(i).getJam_kembali());           excelSheet.addCell(label);
                    label = new Label(12, row, "" + list_lap_rental.get(i).getJml());                   excelSheet.addCell(label);
                    label = new Label(13, row, "" + list_lap_rental.get(i).getHarga());                 excelSheet.addCell(label);
                    label = new Label(14, row, "" + list_lap_rental.get(i).getBiaya());                 excelSheet.addCell(label);


                    // hitung tagihan sementara
                    BigDecimal tagihan = BigDecimal.ZERO;
                    // Same bill formula as the on-screen total in onClick case 1, so sheet and
                    // screen agree: rate rounded up at two decimals, whole running_time, plus
                    // biaya, times getJml().
                    BigDecimal hargah = list_lap_rental.get(i).getHarga().divide(new BigDecimal(24), 2, BigDecimal.ROUND_UP);
                    try{
                        tagihan = (list_lap_rental.get(i).getPer() > 0) ? new BigDecimal(""+(int)list_lap_rental.get(i).getRunning_time()).multiply(hargah).add(list_lap_rental.get(i).getBiaya()) : new BigDecimal(""+(int)list_lap_rental.get(i).getRunning_time()).multiply(list_lap_rental.get(i).getHarga()).add(list_lap_rental.get(i).getBiaya());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Per-row bill times quantity; with the earlier example, column 15 holds the
                    // text 61.70.
                    tagihan = tagihan.multiply(new BigDecimal(list_lap_rental.get(i).getJml()));

                    label = new Label(15, row, "" + tagihan);    excelSheet.addCell(label);


                }
            }

        }catch (Exception e){
            // An error here ends the loop, and the rows written so far stay in the sheet.
            Log.d(TAG, "=== error : "+e);
            e.printStackTrace();
        }
    }

    void createLapPendapatan(){
        try {
            WritableSheet excelSheet = workbook.createSheet("sheet1", 0);
            Label label;

            // Four header columns; each data row holds the row number, item id, item name and that
            // item's total.
            label = new Label(0, 0, "No");                      excelSheet.addCell(label);
            label = new Label(1, 0, "Id Barang");              excelSheet.addCell(label);
            label = new Label(2, 0, "Nama Barang");           excelSheet.addCell(label);
            label = new Label(3, 0, "Total Pendapatan");            excelSheet.addCell(label);

            if(list_lap_lr.size() > 0){
                for (int i = 0; i < list_lap_lr.size(); i++){
                    int row = i + 1;
                    label = new Label(0, row, "" + row);                                                excelSheet.addCell(label);
                    label = new Label(1, row, "" + list_lap_lr.get(i).getId_item());                  excelSheet.addCell(label);
                    label = new Label(2, row, "" + list_lap_lr.get(i).getItem());                excelSheet.addCell(label);
                    // getTotal() is written as text, like every other cell in these sheets.
                    label = new Label(3, row, "" + list_lap_lr.get(i).getTotal());               excelSheet.addCell(label);


                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //---- ends bagian create Excel sheet

    public String parseAppSqlformat(String tanggal){

        // Fresh formatters on each call, so no SimpleDateFormat instance is shared. Parsing is
        // lenient by default, and dd/MM/yyyy text comes out as yyyy-MM-dd, with the fields
        // reordered and the separator changed from / to -.
        SimpleDateFormat sdf_old = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf_new = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;  // parse date
        try {
            // On a parse failure, date stays null, the format call below throws, and the method
            // returns null.
            date = sdf_old.parse(tanggal); // Parse into Date object
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            return sdf_new.format(date);   // return 'yyyy-MM-dd' format
        } catch (Exception e){

        }
        return null;
    }

}
