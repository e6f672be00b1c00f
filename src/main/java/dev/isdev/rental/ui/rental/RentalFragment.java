/*
 * Lists rental orders from a local database and drives the dialogs that create, edit, return and
 * print them. searchRental fills listview_rental according to the mode spinner and the period held
 * in Constant. Tapping an order with status 0 opens the order form; any other status opens a
 * read-only summary. The order form shares no_struk, item_order, id_produk and
 * listview_dialogorder with the product picker and the item dialog, so those two must be opened
 * from an order form. The return dialog computes the charge into the total field and stores it,
 * then can print a receipt through findBT, openBT and sendData over a paired Bluetooth serial
 * printer. Dates are shown as dd/MM/yyyy and passed to the database as yyyy-MM-dd, converted by
 * the two parse helpers at the end.
 */
package dev.isdev.rental.ui.rental;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.isdev.adapter.DeviceAdapter;
import dev.isdev.adapter.OrderProdukAdapter;
import dev.isdev.adapter.ProdukAdapter2;
import dev.isdev.adapter.RentalAdapter;
import dev.isdev.database.UserDbAdapter;
import dev.isdev.entity.DeviceEntity;
import dev.isdev.entity.ProdukEntity;
import dev.isdev.entity.RentalEntity;
import dev.isdev.entity.RentalProdukEntity;
import dev.isdev.rental.R;
import dev.isdev.util.Alert;
import dev.isdev.util.Constant;
import dev.isdev.util.DateUtil;
import dev.isdev.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RentalFragment extends Fragment {

    private FloatingActionButton fab_rental;
    /**
     * listview_dialogorder belongs to the most recently built order form; LoadDetailOrder writes
     * into it, so it must be set before any item is saved or deleted.
     */
    public ListView listview_rental ,listview_dialogorder;
    /**
     * dialog holds the order form, the return dialog or the finished summary, whichever was built
     * last. dialog2 holds the product picker or the printer picker, and dialogrental holds the
     * item dialog. Because dialog is reused, any code that dismisses RentalFragment.this.dialog
     * closes whichever of its three dialogs was opened last.
     */
    private Dialog dialog, dialog2, dialogrental;
    /**
     * Product id written with the order on save. An edit takes it from the loaded order, and
     * saving an item takes it from that item. A new order does not reset it, so it keeps its
     * previous value until an item is saved.
     */
    private int id_produk;
    /** The product, quantity and price of the last item saved in the open order form. */
    private ContentValues item_order;
    final String TAG = "RentalFragment";
    private EditText item_nama,item_keterangan, item_harga;
    /**
     * spinner picks the list mode: position 0 lists open orders in the period, and any other
     * position lists finished ones. per shows the product's period in the item dialog and is never
     * editable.
     */
    private Spinner spinner,per;

    /**
     * Order number of the open order form. Item saves, detail loads and the run reset after a
     * return all read the order number from here.
     */
    private TextView no_struk;
    /**
     * Static, so it holds the date button of the most recently built order form regardless of
     * instance. On save its text is read back and parsed as dd/MM/yyyy.
     */
    public static Button dialog_addrental_tanggal;
    /**
     * Two-digit hour and minute last chosen in the time picker, such as "09" and "05".
     */
    public String jm,mnt;

    public ProdukAdapter2 produkadapter;
    public RentalAdapter rentaladapter;
    private UserDbAdapter db;
    public List<ProdukEntity> list_produk = new ArrayList<>();
    /**
     * Backs listview_rental; the row click reads it by position at click time, so it must be
     * replaced together with the adapter.
     */
    public List<RentalEntity> list_rental = new ArrayList<>();
    public List<RentalProdukEntity> list_rentaldtl = new ArrayList<>();

    /**
     * Charge per unit computed by the last DialogPengambilan, before quantity and extra fee. The
     * return handlers read it later, so it reflects the most recently opened return dialog.
     */
    private BigDecimal total = BigDecimal.ZERO;
    /**
     * Default-locale number format for Rupiah amounts. Each use falls back to the plain BigDecimal
     * text if formatting throws.
     */
    final NumberFormat nm = NumberFormat.getNumberInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A new database adapter is created for every view creation.
        db = new UserDbAdapter(getContext());
        View root = inflater.inflate(R.layout.fragment_rental, container, false);

        listview_rental = (ListView) root.findViewById(R.id.listview_rental);

        fab_rental = (FloatingActionButton) root.findViewById(R.id.fab_produk);

         fab_rental.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v) {
                 // Opens a blank order form. A null entity is safe here because baru=true never
                 // reads it and hides the return button.
                 DialogAddRental(true,null);

             }
         });

        SearchView sv = (SearchView) root.findViewById(R.id.search_rental);
        // Submitting and typing both rerun the search with the current spinner mode: position 0
        // gives mode 0 and any other position gives mode 1. spinner is assigned further down, but
        // these callbacks only run on user input after onCreateView has returned.
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(spinner.getSelectedItemPosition()==0) {
                    searchRental(getPeriodeAwal(), getPeriodeAkhir(), query, 0);
                } else {
                    searchRental(getPeriodeAwal(), getPeriodeAkhir(), query, 1);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(spinner.getSelectedItemPosition()==0) {
                    searchRental(getPeriodeAwal(), getPeriodeAkhir(), newText, 0);
                } else {
                    searchRental(getPeriodeAwal(), getPeriodeAkhir(), newText, 1);
                }
                return false;
            }
        });

        /** select dropdown mode **/
        spinner = (Spinner) root.findViewById(R.id.spinner_rental);
        // The entries of Constant.opt_rental_Mode fix the spinner positions that the mode checks
        // throughout the class rely on.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Constant.opt_rental_Mode);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        // Changing the mode reloads the list with an empty keyword, so text left in the search
        // view is not reapplied until it is edited again.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(spinner.getSelectedItemPosition()==1) {
                    searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                }else{
                    searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {

            }
        });


        return root;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Runs the first load once the view exists, so rentaladapter is set before onResume uses
        // it. A freshly built spinner sits at position 0, which gives mode 0.
        if(spinner.getSelectedItemPosition()==0) {
            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
        } else {
            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // onViewCreated always runs before onResume, so rentaladapter has been assigned by
        // searchRental by the time this runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rentaladapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mode 0 converts the dd/MM/yyyy period bounds to yyyy-MM-dd and filters by period and
     * keyword. Any other mode passes only the keyword, so dates are ignored. If a bound fails to
     * parse, null is passed on. Each call replaces list_rental, builds a fresh adapter and
     * reattaches both listeners.
     */
    public void searchRental(String awal, String akhir, String keyword, int mode){
        if(mode==0) list_rental = db.getOrderBy(parseAppSqlformat(awal),parseAppSqlformat(akhir), keyword, mode);
        else  list_rental = db.getOrderSelesaiBy(keyword, mode);

        // Clears the old adapter before attaching the new one. The rentaladapter field is replaced
        // too, so onResume notifies the adapter that is currently shown.
        listview_rental.setAdapter(null);
        listview_rental.setAdapter(rentaladapter = new RentalAdapter(this, list_rental,true));
        listview_rental.invalidateViews();
        rentaladapter.notifyDataSetChanged();
        listview_rental.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status 0 means the item is still out, so the editable form opens. Any other
                // status shows the finished summary instead.
                if(list_rental.get(position).getStatus()==0)
                    DialogAddRental(false,list_rental.get(position));
                else
                    DialogPengambilanSelesai(list_rental.get(position));
            }
        });
        // The FAB is shown only when the first visible row index is 0 and that row's top edge is
        // at 0. Any other scroll position hides it.
        listview_rental.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (i == 0 && listIsAtTop())
                    fab_rental.show();
                else
                    fab_rental.hide();
            }
        });


    }
    /**
     * An empty list counts as at the top. Otherwise the first child's top must be exactly 0, so a
     * first row that is only partly scrolled still hides the FAB.
     */
    private boolean listIsAtTop() {
        if(listview_rental.getChildCount() == 0) return true;
        return listview_rental.getChildAt(0).getTop() == 0;
    }

    /**
     * Builds the order form. baru=true generates a new number and hides the return button; false
     * fills the fields from dt. Save inserts or updates the order and then marks its detail rows
     * run=1. The return button either offers to undo a finished return or opens the return dialog.
     */
    public void DialogAddRental(boolean baru, RentalEntity dt){
        // Clears the item from any earlier form so that it is not merged into this order's save.
        item_order = null;
        dialog = new Dialog(getContext());
        Window dialogWindow = dialog.getWindow();
        // requestFeature must run before setContentView; the framework rejects it once content is
        // set.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


         no_struk = (TextView) dialog.findViewById(R.id.dialog_order_nomer);
        TextView tanggal = (TextView) dialog.findViewById(R.id.dialog_order_now);
        EditText customer = (EditText) dialog.findViewById(R.id.dialog_order_customer);
        EditText telp = (EditText) dialog.findViewById(R.id.dialog_order_telp);
        EditText noktp = (EditText) dialog.findViewById(R.id.dialog_order_noktp);
         dialog_addrental_tanggal= (Button) dialog.findViewById(R.id.dialog_order_tanggal);
        listview_dialogorder = (ListView) dialog.findViewById(R.id.dialog_order_listview);
        Button btnjam = (Button) dialog.findViewById(R.id.dialog_order_jam);
        Button addprodukbtn = (Button) dialog.findViewById(R.id.add_produk_listproduk);
        Button simpanbtn = (Button) dialog.findViewById(R.id.add_order_simpan);
        Button pengembalianbtn = (Button) dialog.findViewById(R.id.add_order_pengembalian);

        // Shows today's date; an edit overwrites it with the stored loan date.
        tanggal.setText(DateUtil.getDateAppStandart());

         dialog_addrental_tanggal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectDateFragment is a framework DialogFragment, so it is shown through the
                // activity's framework fragment manager rather than the support one.
                DialogFragment newFragment = new SelectDateFragment();
                newFragment.show(getActivity().getFragmentManager(),"tanggal_rental");
            }
        });

        btnjam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time in 12-hour display (is24HourView is false),
                // although the result is formatted as 24-hour.
                Calendar calander = Calendar.getInstance();
                int hour = calander.get(Calendar.HOUR_OF_DAY);
                int minute = calander.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Pads single digits: hour 9 and minute 5 give "09:05". This button text
                        // is what gets saved as jam_pinjam.
                        if (String.valueOf(hourOfDay).length() == 1) jm = "0"+ hourOfDay;
                        else jm = ""+ hourOfDay;
                        if (String.valueOf(minute).length() == 1) mnt = "0" + minute;
                        else mnt = "" + minute;
                        btnjam.setText(jm + ":" + mnt);
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();

            }
        });


        addprodukbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's choice opens the item dialog, which files the item under this
                // form's no_struk.
                DialogListProduk();
            }
        });

        /** data transaksi **/
        if(!baru) {
            // An exception from any step stops the remaining fields from being filled and shows no
            // message, so later fields keep their blank defaults.
            try{
                no_struk.setText(""+ dt.getNomer());
                customer.setText(dt.getCustomer());
                telp.setText(dt.getTelp());
                noktp.setText(dt.getNoktp());
                // The stored date is yyyy-MM-dd. The date button shows it as dd/MM/yyyy because
                // save parses the button text back from that form.
                dialog_addrental_tanggal.setText("" + parseAppDateformat(dt.getTgl_pinjam()));
                btnjam.setText(""+ dt.getJam_pinjam());
                tanggal.setText(""+ dt.getTgl_pinjam());
                // Keeps the order's product, so a save without picking a new item writes the same
                // id back.
                id_produk = dt.getId_produk();
                // Status 1 hides save and turns the return button into an undo; any other status
                // keeps save visible.
                if(dt.getStatus()==1){
                    simpanbtn.setVisibility(View.GONE);
                    pengembalianbtn.setText("Batal Pengembalian");
                }else simpanbtn.setVisibility(View.VISIBLE);
            }catch(Exception e){}
        } else {
            // The new number comes from StringUtil.generateNoOrder using the logged-in user id and
            // the last stored order. The return button is hidden, so its listener never reads the
            // null dt.
            no_struk.setText(StringUtil.generateNoOrder(Constant.id_login_user, db.getLastOrder()));
            dialog_addrental_tanggal.setText(parseAppDateformat(DateUtil.getDateStandart()));
            pengembalianbtn.setVisibility(View.GONE);
        }

        // Must follow setting no_struk, because the detail rows are looked up by that number.
        LoadDetailOrder();
        /**simpan data rental **/

        simpanbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the number and customer name are required; phone and ID number may be
                // empty.
                if(no_struk.getText().toString().equals("") || customer.getText().toString().equals("")){
                    Toast.makeText(getContext(), "Lengkapi isian !",Toast.LENGTH_LONG).show();
                } else {
                    ContentValues isi_order = new ContentValues();
                    isi_order.put("idproduk", ""+ id_produk);
                    isi_order.put("nama",customer.getText().toString());
                    isi_order.put("telp",telp.getText().toString());
                    isi_order.put("noktp",noktp.getText().toString());
                    // The button text is parsed as dd/MM/yyyy; if it does not parse, null is
                    // stored.
                    isi_order.put("pinjam",parseAppSqlformat(dialog_addrental_tanggal.getText().toString()));
                    isi_order.put("jam_pinjam",btnjam.getText().toString());
                    // The fee starts at 0 and is set when the item is returned.
                    isi_order.put("biaya", 0);
                    // Adds produk, jml and harga from the last item saved in this form. When no
                    // item was saved, those columns are left out of the values.
                    if(item_order != null) isi_order.putAll(item_order);
                    if(baru){
                        // Number and creation date are written only on insert; an update finds the
                        // row by number instead.
                        isi_order.put("nomer",no_struk.getText().toString());
                        isi_order.put("tanggal", DateUtil.getDateStandart());
                        db.insertOrder(isi_order);

                        ContentValues upd = new ContentValues();
                        // run=1 flags every detail row under this number; the return handlers set
                        // it back to 0.
                        upd.put("run", 1);
                        db.updateOrderDtl(upd, no_struk.getText().toString());

                        Toast.makeText(getContext(), "Rental Baru Tersimpan !",Toast.LENGTH_SHORT).show();
                        // The form is dismissed before the chat prompt; the prompt gets its text
                        // from the view references captured here. The item name is taken from
                        // item_order, so it is empty when no item was added in this form.
                        dialog.dismiss();
                        /** sendWhatsApp**/
                        sendWASewa_Baru(no_struk.getText().toString(),customer.getText().toString(),telp.getText().toString(),noktp.getText().toString(),item_order != null ? item_order.getAsString("produk") : "", dialog_addrental_tanggal.getText().toString(),btnjam.getText().toString());
                        /** refresh List **/
                        if(spinner.getSelectedItemPosition()==0) {
                            // Reloads with the current mode so the new row shows; the keyword is
                            // cleared.
                            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
                        } else {
                            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                        }

                    } else {
                        // A false result keeps the form open with a failure toast, and the detail
                        // rows are not flagged.
                        boolean resp = db.updateOrder(isi_order, no_struk.getText().toString());
                        if(resp==true) {
                            ContentValues upd = new ContentValues();
                            upd.put("run", 1);
                            db.updateOrderDtl(upd, no_struk.getText().toString());
                            Toast.makeText(getContext(), "Rental diperbarui !",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            /** refresh List **/
                            if(spinner.getSelectedItemPosition()==0) {
                                searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
                            } else {
                                searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                            }
                        } else {
                            Toast.makeText(getContext(), "Gagal memperbarui !",Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });

        pengembalianbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The form closes first. Status 1 asks to undo the return; any other status opens the
            // return dialog for the same order.
            dialog.dismiss();

            if(dt.getStatus()==1) {
                new AlertDialog.Builder(getContext())
                        .setIcon(R.drawable.rent)
                        .setTitle("Batal Pengembalian ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ContentValues turn_order_abort = new ContentValues();
                                // The undo sets status back to 0 and clears lasttime. The return
                                // date, time, fee and nominal written at return are left as they
                                // are.
                                turn_order_abort.put("status", "0");
                                turn_order_abort.put("lasttime", "");
                                db.updateOrder(turn_order_abort, dt.getNomer());
                                dialog.dismiss();
                                // RentalFragment.this.dialog names the field, since the parameter
                                // called dialog is the confirmation box.
                                RentalFragment.this.dialog.dismiss();

                            if(spinner.getSelectedItemPosition()==0) {
                                searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
                            } else {
                                searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                            }
                                Toast.makeText(getContext(),"Pengembalian telah dibatalkan", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            } else DialogPengambilan(dt);
            }
        });


        dialog.show();
    }

    /**
     * Loads the detail rows for the number in no_struk into the open form's list. Exceptions are
     * only logged, so the list keeps its previous contents.
     */
    void LoadDetailOrder(){
        try {
            list_rentaldtl = db.getOrderDtlPerNomer(no_struk.getText().toString());
            listview_dialogorder.setAdapter(null);
            listview_dialogorder.setAdapter(new OrderProdukAdapter(this,list_rentaldtl));
        }catch(Exception e){
            Log.d(TAG,"=== err : "+ e);
        }
    }

    /**
     * Shows product p read-only and stores it as an order item under the current no_struk, with
     * the quantity typed in jumlah and biaya "0". baru true inserts a row; false updates the row
     * matched by number and product id. The product, quantity and price also go to the order
     * form, whose save writes them into the order row.
     */
    public void DialogAddRentalProduk(boolean baru, ProdukEntity p){
        // Built in the same order as the other dialogs: the title feature is removed before
        // content is set.
        dialogrental = new Dialog(getContext());
        Window dialogWindow = dialogrental.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogrental.setContentView(R.layout.dialog_rental_produk);
        dialogrental.setCanceledOnTouchOutside(true);
        dialogrental.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogrental.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        item_nama = (EditText) dialogrental.findViewById(R.id.dialog_rental_produk_nama);
        item_keterangan = (EditText) dialogrental.findViewById(R.id.dialog_rental_produk_ket);
        item_harga = (EditText) dialogrental.findViewById(R.id.dialog_rental_produk_harga);
        per = (Spinner) dialogrental.findViewById(R.id.dialog_rental_produk_sat);
        final TextView jumlah = (TextView) dialogrental.findViewById(R.id.dialog_rental_produk_jumlah);
        Button simpanbtn = (Button) dialogrental.findViewById(R.id.add_rental_produk_simpan);

        /** select dropdown period **/
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Constant.opt_per);
        // Constant.opt_per supplies the period labels, and p.getPer() is used directly as an index
        // into it.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        per.setAdapter(spinnerArrayAdapter);


        item_nama.setText(""+ p.getNama());
        item_keterangan.setText(""+ p.getKet());
        item_harga.setText(""+ p.getHarga());
        // The product's period value doubles as the spinner position, so it must be a valid index
        // of Constant.opt_per.
        per.setSelection(p.getPer());

        // The product fields are display-only; quantity is the only input.
        item_nama.setEnabled(false);
        item_keterangan.setEnabled(false);
        item_harga.setEnabled(false);
        per.setEnabled(false);

        simpanbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity does nothing. Any other text is stored as typed, without
                // checking that it is a number.
                if(!jumlah.getText().toString().equals("")){
                    ContentValues rentaldtl = new ContentValues();
                    rentaldtl.put("nomer", no_struk.getText().toString());
                    rentaldtl.put("idproduk", p.getId());
                    rentaldtl.put("produk", p.getNama());
                    rentaldtl.put("jml",jumlah.getText().toString());
                    rentaldtl.put("lasttime", DateUtil.getDateStandart());
                    rentaldtl.put("biaya","0");
                    // Each save overwrites id_produk and item_order, so when an order has several
                    // items the order row records only the last one saved.
                    id_produk = p.getId();
                    item_order = new ContentValues();
                    item_order.put("produk", p.getNama());
                    item_order.put("jml", jumlah.getText().toString());
                    item_order.put("harga", p.getHarga().toString());

                    if(baru){
                        db.insertOrderDtl(rentaldtl);
                        Toast.makeText(getContext(), "item sewa tersimpan !", Toast.LENGTH_SHORT).show();
                        dialogrental.dismiss();
                    } else {
                        db.updateOrderDtl(rentaldtl, no_struk.getText().toString(), p.getId());
                        Toast.makeText(getContext(), "item sewa diperbarui !", Toast.LENGTH_SHORT).show();
                        dialogrental.dismiss();
                    }
                    // Reloads the form's detail list after the insert or update.
                    LoadDetailOrder();
                }
            }
        });

        dialogrental.show();
    }

    /**
     * Lists products with their remaining stock from getProdukAndSisa, where "" means no filter.
     * Each search rebuilds both the list and the click listener. A chosen row always opens the
     * item dialog with baru=true, so picking always inserts a new detail row.
     */
    public void DialogListProduk(){

        dialog2 = new Dialog((getContext()));
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.dialog_list_produk);
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ListView listview = (ListView) dialog2.findViewById(R.id.dialog_listview_produk);

        list_produk = new ArrayList<>();
        list_produk = db.getProdukAndSisa("");
        listview.setAdapter(null);
        listview.setAdapter(produkadapter = new ProdukAdapter2(getContext(),list_produk));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker closes before the item dialog opens. The click reads list_produk at
                // click time, so it matches the list shown after the latest search.
                dialog2.dismiss();
                DialogAddRentalProduk(true, list_produk.get(position));
            }
        });

        SearchView sv = (SearchView) dialog2.findViewById(R.id.dialog_list_produk);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and each keystroke both query the database, so the list filters while
                // typing.
                list_produk = db.getProdukAndSisa(query);
                listview.setAdapter(null);
                listview.setAdapter(produkadapter = new ProdukAdapter2(getContext(),list_produk));
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog2.dismiss();
                        DialogAddRentalProduk(true, list_produk.get(position));
                    }
                });
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                list_produk = db.getProdukAndSisa(newText);
                listview.setAdapter(null);
                listview.setAdapter(produkadapter = new ProdukAdapter2(getContext(),list_produk));
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog2.dismiss();
                        DialogAddRentalProduk(true, list_produk.get(position));
                    }
                });
                return false;
            }
        });

        dialog2.show();
    }


    /**
     * Return dialog. The per-hour price is the price divided by 24, rounded up to 2 decimals. With
     * per above 0, the charge is whole running hours times that per-hour price, plus the stored
     * fee; with per 0 it is hours times the full price. For example, price 50000, 30 hours and per
     * above 0 give 2083.34 per hour, 62500.20 in total, and 125000.40 for quantity 2.
     */
    public void DialogPengambilan(RentalEntity dt){
        dialog = new Dialog(getContext());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This local TextView shadows the total field, so the BigDecimal is reached as this.total.
        TextView total = (TextView) dialog.findViewById(R.id.dialog_back_total);
        TextView nostruk = (TextView) dialog.findViewById(R.id.dialog_back_nostruk);
        nostruk.setText(dt.getNomer());
        TextView tgl = (TextView) dialog.findViewById(R.id.dialog_back_tanggal);
        tgl.setText(parseAppDateformat(dt.getTgl_pinjam()));
        TextView nama = (TextView) dialog.findViewById(R.id.dialog_back_nama);
        nama.setText(dt.getCustomer());
        TextView notelp = (TextView) dialog.findViewById(R.id.dialog_back_notelp);
        notelp.setText(dt.getTelp());
        TextView noid = (TextView) dialog.findViewById(R.id.dialog_back_noid);
        noid.setText(dt.getNoktp());
        TextView namaitem = (TextView) dialog.findViewById(R.id.dialog_back_namaitem);
        namaitem.setText(dt.getProduk());

        TextView periode = (TextView) dialog.findViewById(R.id.dialog_back_periode);
        // The period runs from the loan date and time to the current date at the moment the dialog
        // opens.
        periode.setText(parseAppDateformat(dt.getTgl_pinjam()) + " (" + dt.getJam_pinjam() +")" + " s/d " + DateUtil.getDateNow());

        EditText biaya = (EditText) dialog.findViewById(R.id.dialog_back_biaya);

        // RoundingMode.UP rounds 2083.333… up to 2083.34.
        BigDecimal PerJam = dt.getHarga().divide(new BigDecimal(24), 2, RoundingMode.UP);
        int hari = 0; int jam = 0;
        // With per above 0, 30 running hours become 1 day and 6 hours, shown as "1 Hari 6 Jam".
        // With per 0 they show as "30 Jam".
        if(dt.getPer()>0) {
            hari = (int) (dt.getRunning_time() / 24);
            jam = (int) (dt.getRunning_time() % 24);
        } else {
            jam = (int) dt.getRunning_time();
        }

        String waktu = (hari >0)? hari+" Hari "+ jam + " Jam" : jam +" Jam";
        TextView lasttime = (TextView) dialog.findViewById(R.id.dialog_back_waktu);
        lasttime.setText(waktu);

        // If this step throws, this.total keeps whatever value it held before.
        try {
            if(dt.getPer()>0){
                // The (int) cast drops any fraction of an hour before multiplying.
                this.total = (new BigDecimal((int) dt.getRunning_time() + "")).multiply(PerJam).add(dt.getBiaya());
            }
            else this.total = (new BigDecimal((int) dt.getRunning_time() + "")).multiply(dt.getHarga()).add(dt.getBiaya());
        } catch (Exception e){ e.printStackTrace(); }

        try{
            // The displayed total is the per-unit charge times the order quantity; the fee typed
            // in biaya is not part of it.
            total.setText("Total : Rp " + nm.format(this.total.multiply(new BigDecimal(dt.getJml()))));
        } catch (Exception e){
            total.setText("Total : Rp " + this.total.multiply(new BigDecimal(dt.getJml())));
        }

        Button yesbtn = (Button) dialog.findViewById(R.id.dialog_back_yes);
        Button cancelbtn = (Button) dialog.findViewById(R.id.dialog_back_cancel);


        // For an order already returned, the same button relabels and later toggles the status
        // back.
        if(dt.getStatus()==1){
            yesbtn.setText("Batal Kembali");
        }

        // Asks whether to print. Yes records the return only if Bluetooth is on, and then prints.
        // No records the return without printing and closes the dialog. Both branches write the
        // same update.
        yesbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                /** print bukti pengembalian **/
                new AlertDialog.Builder(getContext())
                .setIcon(R.drawable.ico_pos)
                .setTitle("Print nota ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /** print **/
                        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // With no adapter, it returns without recording anything.
                        if (mBluetoothAdapter == null) {
                            Toast.makeText(getContext(), "=== No bluetooth adapter available",Toast.LENGTH_LONG).show();
                            return;
                        }

                        // With Bluetooth off, it asks to enable it and shows a hint. The return is
                        // not recorded, so the user must confirm again.
                        if (!mBluetoothAdapter.isEnabled()) {
                            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBluetooth, 0);

                            Alert alert = new Alert(getContext());
                            alert.setMessage("Nyalakan bluetooth dan proses ulang, pastikan sudah terhubung ke printer bluetooth").show();

                        } else {
                            /** update sewa **/
                            int hari = 0; int jam = 0;
                            if(dt.getPer()>0) {
                                hari = (int) (dt.getRunning_time() / 24);
                                jam = (int) (dt.getRunning_time() % 24);
                            } else {
                                jam = (int) dt.getRunning_time();
                            }
                            String waktu = (hari >0)? hari+" Hari "+ jam + " Jam" : jam +" Jam";

                            // Copies the duration and charge times quantity into dt so that the
                            // printed receipt can read them.
                            dt.setLasttime(waktu);
                            dt.setNominal(RentalFragment.this.total.multiply(new BigDecimal(dt.getJml())));

                            ContentValues upd = new ContentValues();
                            upd.put("lasttime",waktu);
                            // The fee column is written only when a value was typed; otherwise the
                            // stored fee stays.
                            if(!biaya.getText().toString().trim().equals("")) upd.put("biaya", biaya.getText().toString());

                            // Toggles the status: 1 becomes 0, and anything else becomes 1.
                            if(dt.getStatus()==1) upd.put("status", 0);
                            else upd.put("status", 1);

                            // an empty fee field counts as no fee
                            BigDecimal bd_denda = biaya.getText().toString().trim().equals("") ? BigDecimal.ZERO : new BigDecimal(biaya.getText().toString().trim());
                            // Stored nominal is per-unit charge times quantity plus the fee:
                            // 62500.20 × 2 + 10000 gives 135000.40.
                            upd.put("nominal", RentalFragment.this.total.multiply(new BigDecimal(dt.getJml())).add(bd_denda).toString());

                            // The return is stamped with the current date and time.
                            upd.put("kembali", DateUtil.getDateStandart());
                            upd.put("jam_kembali", DateUtil.getTimeNow2());

                            // Only a successful update clears run on the detail rows. Those rows
                            // are found by the number in no_struk from the last order form.
                            boolean resp = db.updateOrder(upd, dt.getNomer());
                            if(resp==true){
                                ContentValues run = new ContentValues();
                                run.put("run", 0);
                                db.updateOrderDtl(run,no_struk.getText().toString());
                            }

                            /** refresh List **/
                            if(spinner.getSelectedItemPosition()==0) {
                            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0); } else {
                            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                            }
                            // Refreshes before printing. The return dialog stays open until openBT
                            // connects and dismisses it.
                            findBT(dt, 1); //print
                        }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // Same update as the Yes branch, but without printing; it then closes the
                        // return dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            /** update sewa **/
                            int hari = 0; int jam = 0;
                            if(dt.getPer()>0) {
                                hari = (int) (dt.getRunning_time() / 24);
                                jam = (int) (dt.getRunning_time() % 24);
                            } else {
                                jam = (int) dt.getRunning_time();
                            }
                            String waktu = (hari >0)? hari+" Hari "+ jam + " Jam" : jam +" Jam";

                            dt.setLasttime(waktu);
                            dt.setNominal(RentalFragment.this.total.multiply(new BigDecimal(dt.getJml())));

                            ContentValues upd = new ContentValues();
                            upd.put("lasttime",waktu);
                            if(!biaya.getText().toString().trim().equals("")) upd.put("biaya", biaya.getText().toString());

                            if(dt.getStatus()==1) upd.put("status", 0);
                            else upd.put("status", 1);

                            // an empty fee field counts as no fee
                            BigDecimal bd_denda = biaya.getText().toString().trim().equals("") ? BigDecimal.ZERO : new BigDecimal(biaya.getText().toString().trim());
                            upd.put("nominal", RentalFragment.this.total.multiply(new BigDecimal(dt.getJml())).add(bd_denda).toString());

                            upd.put("kembali", DateUtil.getDateStandart());
                            upd.put("jam_kembali", DateUtil.getTimeNow2());

                            boolean resp = db.updateOrder(upd, dt.getNomer());
                            if(resp==true){
                                ContentValues run = new ContentValues();
                                run.put("run", 0);
                                db.updateOrderDtl(run,no_struk.getText().toString());
                            }

                            /** refresh List **/
                            if(spinner.getSelectedItemPosition()==0) {
                                searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
                            } else {
                                searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                            }
                            // Closes the return dialog through the field, since the parameter here
                            // is the confirmation box.
                            RentalFragment.this.dialog.dismiss();
                            Toast.makeText(getContext(), "Pengembalian Selesai !", Toast.LENGTH_SHORT).show();
                            }
                        }).show();

            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Read-only summary of a finished order, showing the stored return date, fee, duration and
     * nominal. Print starts printer selection and leaves the summary open; openBT closes it after
     * connecting.
     */
    public void DialogPengambilanSelesai(RentalEntity r){

        dialog = new Dialog(getContext());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_selesai);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView total = (TextView) dialog.findViewById(R.id.dialog_pengembalian_total);
        TextView nostruk = (TextView) dialog.findViewById(R.id.dialog_pengembalian_nostruk);
        nostruk.setText(r.getNomer());
        TextView tgl = (TextView) dialog.findViewById(R.id.dialog_pengembalian_tanggal);
        tgl.setText(parseAppDateformat(r.getTgl_pinjam()));
        TextView nama = (TextView) dialog.findViewById(R.id.dialog_pengembalian_nama);
        nama.setText("" + r.getCustomer());
        TextView notelp = (TextView) dialog.findViewById(R.id.dialog_pengembalian_notelp);
        notelp.setText("" + r.getTelp());
        TextView noid = (TextView) dialog.findViewById(R.id.dialog_pengembalian_noid);
        noid.setText("" + r.getNoktp());
        TextView namaitem = (TextView) dialog.findViewById(R.id.dialog_pengembalian_namaitem);
        namaitem.setText(r.getProduk());

        TextView tgl_sewa = (TextView) dialog.findViewById(R.id.dialog_pengembalian_tglsewa);
        tgl_sewa.setText(parseAppDateformat(r.getTgl_pinjam()) + " (" + r.getJam_pinjam() + ")");
        TextView tgl_kembali = (TextView) dialog.findViewById(R.id.dialog_pengembalian_tglkembali);

        try{
            // Any exception from a missing or unparseable return date leaves this field empty.
            tgl_kembali.setText(parseAppDateformat(r.getTgl_kembali()) + " (" + r.getJam_kembali() + ")");
        }catch (Exception e){
            tgl_kembali.setText("");
        }

        TextView denda = (TextView) dialog.findViewById(R.id.dialog_pengembalian_biaya);
        try {
            // The label reads "Biaya / Denda": shown with Rp and grouping, or as plain text if
            // formatting fails.
            denda.setText("Biaya / Denda Rp " + nm.format(r.getBiaya()));
        } catch (Exception e){
            denda.setText("Biaya / Denda "+ r.getBiaya());
        }
        TextView lasttime = (TextView) dialog.findViewById(R.id.dialog_pengembalian_waktu);
        lasttime.setText(r.getLasttime());

        try{
            total.setText("Total Rp " + nm.format(r.getNominal()));
        } catch (Exception e){
            total.setText("Total Rp "+ r.getNominal());
        }

        Button yesbtn = (Button) dialog.findViewById(R.id.dialog_pengembalian_yes);
        Button cancelbtn = (Button) dialog.findViewById(R.id.dialog_pengembalian_cancel);

        yesbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                /** print **/
                findBT(r, 1);

            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /** hapus rental **/
    public void deleteRental(String nomer){
        // After confirmation, the order is deleted by number. The list is reloaded only if the
        // delete reports success; either way a toast reports the result.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setIcon(R.drawable.rent);
        builder.setTitle("Hapus Rental Nomer "+ nomer + " ?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    boolean hasil = db.deleteOrder(nomer);
                    if(hasil==true) {
                        if(spinner.getSelectedItemPosition()==0) {
                            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 0);
                        } else {
                            searchRental(getPeriodeAwal(), getPeriodeAkhir(), "", 1);
                        }
                        Toast.makeText(getContext(), "Rental terhapus !",Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "Gagal hapus Rental !",Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

    }

    /**
     * Deletes a single item of an order, matched by number and product id. On success it reloads
     * the detail list of the open order form, so that form must still exist.
     */
    public void deleteRentalDtl(String nomer, int idproduk, String produk){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setIcon(R.drawable.rent);
        builder.setTitle("Hapus barang" + produk +" ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        boolean hasil = db.deleteOrderDtlPerProduk(nomer, idproduk);
                        if(hasil==true) {
                            LoadDetailOrder();
                            Toast.makeText(getContext(), "Item barang terhapus !",Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "Gagal hapus item barang !",Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Asks before opening the chat app at setPackage with a prefilled message to telp. A number
     * starting with "08" gets the "+628" prefix, so 0812345 becomes +62812345; other numbers pass
     * through unchanged, as does a number shorter than two characters. The message is
     * URL-encoded as UTF-8. If no activity resolves the intent, nothing opens.
     */
    public void sendWASewa_Baru(String nomer, String nama, String telp, String noid, String namaitem, String tglpinjam, String jampinjam){
        new AlertDialog.Builder(getContext())
            .setIcon(R.drawable.ico_whatsapp_small)
            .setTitle("Kirim detail barang ke penyewa ? ")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

            String nomorPhone = telp.length() < 2 ? telp : telp.substring(0,2).replace("08","+628")+telp.substring(2);
            PackageManager pm=getContext().getPackageManager();
            Intent wa = new Intent(Intent.ACTION_VIEW);
            String message = "Nomer Sewa : "+ nomer+" \n" +
                            "Nama       : " + nama  + " \n" +
                            "Telp       : " + telp  + " \n" +
                            "No ID      : "+ noid + " \n" +
                            "Item       : "+ namaitem + " \n"+
                            "Tgl Sewa   : " + tglpinjam +" "+  jampinjam +" \n \n" +
                            "Dari Rental App \n";

            try {
                // URL-encoding keeps the line breaks and spaces of the message intact inside the
                // text query parameter.
                String text = URLEncoder.encode(message, "UTF-8");
                String url = "https://api.whatsapp.com/send?phone=" + nomorPhone + "&text=" + text;
                wa.setAction(Intent.ACTION_VIEW);
                wa.setPackage("com.whatsapp");
                wa.setData(Uri.parse(url));
                if (wa.resolveActivity(pm) != null) {
                    startActivity(wa);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.dismiss();

                }
            })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Uses the same number rewrite, message layout and intent as sendWASewa_Baru; only the prompt
     * title differs.
     */
    public void sendWAPengembalian(String nomer, String nama, String telp, String noid, String namaitem, String tglsewa, String jamsewa){
        new AlertDialog.Builder(getContext())
                .setIcon(R.drawable.ico_whatsapp_small)
                .setTitle("Kirim No.Rental ke Peminjam ? ")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String nomorPhone = telp.length() < 2 ? telp : telp.substring(0,2).replace("08","+628")+telp.substring(2);
                        PackageManager pm=getContext().getPackageManager();
                        Intent wa = new Intent(Intent.ACTION_VIEW);
                        String message = "Nomer Sewa : "+ nomer+" \n" +
                                "Nama       : " + nama  + " \n" +
                                "Telp       : " + telp  + " \n" +
                                "No ID      : "+ noid + " \n" +
                                "Item       : "+ namaitem + " \n"+
                                "Tgl Sewa   : " + tglsewa +" "+  jamsewa +" \n \n" +
                                "Dari Rental App \n";

                        try {
                            String text = URLEncoder.encode(message, "UTF-8");
                            String url = "https://api.whatsapp.com/send?phone=" + nomorPhone + "&text=" + text;
                            wa.setAction(Intent.ACTION_VIEW);
                            wa.setPackage("com.whatsapp");
                            wa.setData(Uri.parse(url));
                            if (wa.resolveActivity(pm) != null) {
                                startActivity(wa);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dialog.dismiss();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }



    /**
     * bluetooth printer
     */
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Connection used for the current printout; sendData closes it after one write.
     */
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    /**
     * Reader thread started by beginListenForData for the current connection.
     */
    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * volatile because the calling thread resets it and the reader thread both reads it and sets
     * it, so each thread sees the other's writes.
     */
    volatile boolean stopWorker;

    /**
     * Lists the paired devices by name in a picker. The chosen name is matched back to the paired
     * set, and openBT runs on a new thread for that device. With no paired devices no picker
     * appears. Any exception here is only printed.
     */
    void findBT(RentalEntity dt, int mode){

        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                Toast.makeText(getContext(), "=== No bluetooth adapter available",Toast.LENGTH_LONG).show();
            }

            // It asks to enable Bluetooth but carries on, so the paired list is read either way.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            final List<DeviceEntity> list_device = new ArrayList<>();
            if (pairedDevices.size() > 0) {
                for(BluetoothDevice device : pairedDevices){
                    DeviceEntity dvs = new DeviceEntity();
                    dvs.setNama(device.getName());
                    list_device.add(dvs);
                }
            }

            if(list_device.size()>0){
                dialog2 = new Dialog(getContext());
                Window dialogWindow = dialog2.getWindow();
                // Unlike the other dialogs, this one requests a left icon instead of removing the
                // title.
                dialogWindow.requestFeature(Window.FEATURE_LEFT_ICON);
                dialog2.setContentView(R.layout.dialog_listbluetooth);
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ListView listview = (ListView) dialog2.findViewById(R.id.dialog_listdevice_listview);
                listview.setAdapter(null);
                listview.setAdapter(new DeviceAdapter(getContext(),list_device));

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        for(BluetoothDevice d : pairedDevices){
                            // Devices are matched by name, so when two paired devices share a
                            // name, the first one found wins.
                            if(d.getName().equals(list_device.get(i).getNama())){
                                mmDevice = d;
                                dialog2.dismiss();
                                // connect() blocks, so the printer is opened off the UI thread.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            openBT(dt);

                                        }  catch (IOException e) {
                                            // Toasts need the main looper, so the failure is
                                            // posted there from the worker thread.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                public void run() {
                                                    Toast.makeText(getContext(), "Koneksi printer bluetooth gagal!", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                // Stops after the first matching device, so only one connection
                                // thread starts per tap.
                                break;
                            }
                        }
                    }
                });

                dialog2.show();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens an RFCOMM connection to mmDevice, which findBT must set first, and prints one receipt
     * built from dt. connect() blocks until the link is made or fails, so findBT calls this on a
     * worker thread. Any exception goes to the catch below, which closes the socket and throws
     * without dismissing the dialog.
     */
    void openBT(RentalEntity dt) throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); //Standard SerialPortService ID

            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            // Blocks until the connection is made or fails; a failure lands in the catch below.
            mmSocket.connect();

            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            // The reader starts before anything is written, so it already reads from the new
            // stream.
            beginListenForData();

            final StringBuilder pesan = new StringBuilder();

            pesan.append("No.Pinjam : " + dt.getNomer() +"\n");
            pesan.append(dt.getCustomer()  + "\n" + dt.getTelp() + "\n");
            pesan.append("-------------------------------\n");
            pesan.append("Barang     : " + dt.getProduk() + "\n");
            pesan.append("Tgl pinjam : "+  parseAppDateformat(dt.getTgl_pinjam()) +"\n");
            // When the return date is missing or unparseable, the receipt leaves out that line.
            try {
                pesan.append("Tgl kembali : " + parseAppDateformat(dt.getTgl_kembali())+ "\n");
            } catch (Exception e) {}
            // The period label is looked up by index, so an out-of-range per aborts the print
            // through the catch.
            pesan.append("Harga      : " + dt.getHarga() + " " + Constant.opt_per[dt.getPer()] +"\n");
            pesan.append("Lama       : " + dt.getLasttime() +"\n");
            try{
                // If formatting fails, the plain BigDecimal text is printed instead.
                pesan.append("Biaya      : " + nm.format(dt.getNominal()) +"\n");
            } catch (Exception e){
                pesan.append("Biaya      : " + dt.getNominal() +"\n");
            }

            pesan.append("Simpan sebagai bukti." + "\n\n");
            Log.d(TAG,"=== "+ pesan);

            // The Handler is bound to the main looper and sends 500 ms after
            // connecting. sendData closes the socket after writing, so every printout needs a
            // fresh findBT and openBT.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendData(pesan.toString());
                        Toast.makeText(getContext(), "Berhasil Tercetak!",Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        Toast.makeText(getContext(), "Koneksi printer bluetooth gagal!", Toast.LENGTH_LONG).show();
                    }
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
            try { mmSocket.close(); } catch (Exception ex) {}
            throw new IOException(e);
        }
         // Runs only after a successful connect, and closes whichever dialog the field holds;
         // failures are ignored.
         try{
             dialog.dismiss();
         }catch(Exception ex){}
    }

    /**
     * Polls the printer's input stream on its own thread. Bytes collect in readBuffer until a
     * newline (10), then that line is decoded as US-ASCII and the position resets to 0. The loop
     * ends when the thread is interrupted, when stopWorker is set, or on an IOException, for
     * example from a stream that sendData has closed. Each new call resets the buffer and starts a
     * new thread.
     */
    void beginListenForData() {
        try {
            final Handler handler = new Handler(Looper.getMainLooper());
            final byte delimiter = 10; //This is the ASCII code for a newline character

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            stopWorker = true;
                        }
                    }
                }
            });
            workerThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the text plus one extra newline, then closes the socket and both streams, so one
     * connection serves a single write. A failed write is thrown on after closing. getBytes() uses
     * the platform default charset.
     */
    void sendData(String pesan) throws IOException {

        // The extra newline follows the receipt's own blank line and ends the output.
        String msg = pesan;
        msg += "\n";

        try {
            mmOutputStream.write(msg.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            try{
                mmSocket.close();
                mmInputStream.close();
                mmOutputStream.close();
                mmOutputStream.flush();
            }catch(Exception ex){}
        }
    }


    /** convert tanggal **/
    public String parseAppDateformat(String indate)
    {
        // Turns yyyy-MM-dd into dd/MM/yyyy for display. A ParseException is printed and null is
        // returned.
        String dateString = null;
        SimpleDateFormat sdfinput = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfdest = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date date = sdfinput.parse(indate);
            dateString = sdfdest.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public String parseAppSqlformat(String indate)
    {
        // Turns dd/MM/yyyy back into yyyy-MM-dd for database queries and stored loan dates. A
        // ParseException is printed and null is returned.
        String dateString = null;
        SimpleDateFormat sdfinput = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfdest = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = sdfinput.parse(indate);
            dateString = sdfdest.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /** get tgl periode **/
    public String getPeriodeAwal(){
        // The period bounds live in Constant as dd/MM/yyyy text, which searchRental converts with
        // parseAppSqlformat.
        return Constant.pawal;
    }
    public String getPeriodeAkhir(){
        return Constant.pakhir;
    }


}
