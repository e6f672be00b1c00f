/*
 * Shows products from the database in a searchable list and lets the user add, edit and delete
 * them. searchProduk reloads list_produk from db.getProduk and rebuilds the adapter. It runs when
 * the view is first created, on every search change or submit, and after each save or delete.
 * Tapping a row opens DialogAddProduk in edit mode with that row's entity, while the floating
 * button opens it in create mode. The button hides whenever the list is scrolled away from its
 * top.
 */
package dev.isdev.rental.ui.produk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.isdev.adapter.ProdukAdapter;
import dev.isdev.database.UserDbAdapter;
import dev.isdev.entity.ProdukEntity;
import dev.isdev.rental.R;
import dev.isdev.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ProdukFragment extends Fragment {

    final String TAG = "ProdukFragment";
    private FloatingActionButton fab_produk;
    private UserDbAdapter db;
    private Dialog dialog;
    /**
     * Replaced by every search; row click positions index into whichever list was loaded last.
     */
    private List<ProdukEntity> list_produk = new ArrayList<>();
    private ListView listview_produk;

    public ProdukFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new database adapter is made each time the view is created and is shared by the
        // search, save and delete paths.
        db = new UserDbAdapter(getContext());

        View v = inflater.inflate(R.layout.fragment_produk, container, false);
        listview_produk = v.findViewById(R.id.listview_produk);

        fab_produk = v.findViewById(R.id.fab_produk);
        fab_produk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAddProduk(true, null);
            }
        });
        SearchView searchView = v.findViewById(R.id.search_produk);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the list when query submitted
                searchProduk(query);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter the list when text is changed
                searchProduk(query);
                return false;
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses the empty keyword, the same one used to refresh after a save or
        // delete.
        searchProduk("");
    }

    public void searchProduk(String keyword) {
        list_produk = db.getProduk(keyword);
        // The old adapter is detached before a new ProdukAdapter is built over the fresh list,
        // with this fragment and the true flag passed in.
        listview_produk.setAdapter(null);
        ProdukAdapter dataAdapter = new ProdukAdapter(this, list_produk, true);
        dataAdapter.notifyDataSetChanged();
        listview_produk.setAdapter(dataAdapter);
        // The listener reads the list_produk field at click time, so a click at position 2 after a
        // search opens the third row of that search's results.
        listview_produk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogAddProduk(false, list_produk.get(position));
            }
        });
        listview_produk.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button shows only when the first visible row is 0 or 1 and listIsAtTop
                // holds; a first child scrolled to top -20 hides it.
                if (firstVisibleItem <= 1 && listIsAtTop())
                    fab_produk.show();
                else fab_produk.hide();
            }
        });
    }

    private boolean listIsAtTop() {   // true when the list is empty or scrolled to the top
        // Child 0 is the first visible row view, so a top of exactly 0 means nothing is scrolled
        // off.
        return listview_produk.getChildCount() == 0 || listview_produk.getChildAt(0).getTop() == 0;
    }

    /**
     * With baru true the dialog creates a new product and produkEntity may be null. With false
     * it edits produkEntity, which must not be null.
     */
    public void DialogAddProduk(boolean baru, final ProdukEntity produkEntity) {
        // The field is overwritten on each call, and the save listener dismisses through it, so it
        // always closes the most recently opened dialog.
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_produk);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView nama = dialog.findViewById(R.id.dialog_produk_nama);
        final TextView ket = dialog.findViewById(R.id.dialog_produk_ket);
        final TextView harga = dialog.findViewById(R.id.dialog_produk_harga);
        final Spinner per = dialog.findViewById(R.id.dialog_produk_sat);
        final TextView jumlah = dialog.findViewById(R.id.dialog_produk_jumlah);
        Button simpan = dialog.findViewById(R.id.add_produk_simpan);
        // The spinner options come from Constant.opt_per, so position 0 and 1 map to its two
        // entries.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, Constant.opt_per);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        per.setAdapter(dataAdapter);

        if (!baru) {
            // Concatenating "" turns each value into text; a null name would show as "null".
            nama.setText(produkEntity.getNama() + "");
            ket.setText(produkEntity.getKet() + "");
            harga.setText(produkEntity.getHarga() + "");
            // A stored per of 0 selects the first option and any other value selects the second.
            if (produkEntity.getPer() == 0)
                per.setSelection(0);
            else
                per.setSelection(1);
            jumlah.setText(produkEntity.getJumlah() + "");
        }
        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning appears only when nama and ket are both empty and neither harga nor
                // jumlah reads exactly "0"; every other combination goes on to be saved.
                if (nama.getText().toString().equals("") && ket.getText().toString().equals("") && (!harga.getText().toString().equals("0")) && (!jumlah.getText().toString().equals("0"))) {
                    Toast.makeText(getContext(), "Lengkapi isian !", Toast.LENGTH_LONG).show();
                } else {

                    // Empty numeric fields are set to "0", both on screen and in the values saved
                    // below.
                    if (harga.getText().toString().equals("")) {
                        harga.setText("0");
                    }
                    if (jumlah.getText().toString().equals("")) {
                        jumlah.setText("0");
                    }
                    // All columns are put as strings; per holds the spinner position, matching the
                    // 0/other mapping used when editing.
                    ContentValues values = new ContentValues();
                    values.put("nama", nama.getText().toString());
                    values.put("ket", ket.getText().toString());
                    values.put("harga", harga.getText().toString());
                    values.put("per", per.getSelectedItemPosition() + "");
                    values.put("jumlah", jumlah.getText().toString());
                    if (baru) {
                        db.insertProduk(values);
                        Toast.makeText(getContext(), "Produk baru tersimpan !", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        // Refreshing with the empty keyword drops whatever search text was active.
                        searchProduk("");
                    } else {
                        // Edits are keyed by the entity's id, so produkEntity must be non-null
                        // here.
                        db.updateProduk(values, produkEntity.getId());
                        Toast.makeText(getContext(), "Produk diperbarui!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        searchProduk("");
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Asks for confirmation first; on Yes, a true result from deleteProduk refreshes the list and
     * reports success, and a false result reports failure.
     */
    public void deleteItem(final int id, final String nama) {
        new AlertDialog.Builder(getContext())
                .setIcon(R.drawable.item)
                .setTitle("Hapus " + nama + " ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (db.deleteProduk(id)) {
                            searchProduk("");
                            Toast.makeText(getContext(), "Item " + nama + " terhapus !", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(getContext(), "Gagal hapus Item!", Toast.LENGTH_LONG).show();
                        // Dismissed in both the success and failure branches.
                        dialog.dismiss();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

}
