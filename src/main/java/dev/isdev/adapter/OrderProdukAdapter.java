/*
 * Lists the products attached to a rental order, one item_produkorder row each with the product
 * name and "Qty : " plus the quantity. A tap on the row's delete icon goes back to the owning
 * RentalFragment. The adapter holds that fragment instead of a Context, so both inflation and
 * deletion go through it.
 */
package dev.isdev.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.RentalProdukEntity;
import dev.isdev.rental.R;
import dev.isdev.rental.ui.rental.RentalFragment;

import java.util.List;

public class OrderProdukAdapter extends BaseAdapter {
    final List<RentalProdukEntity> list;
    final RentalFragment context ;

    public OrderProdukAdapter(RentalFragment context, List<RentalProdukEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Fragment.getContext() returns null when the fragment is not attached, so rows can be
        // built only while it is attached.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context.getContext())
                .inflate(R.layout.item_produkorder,parent,false);
        // The entry is captured as final at bind time. The delete click therefore sends this
        // entry's nomer, id_produk and produk even if the list changes before the tap.
        final RentalProdukEntity entry = list.get(position) ;
        TextView item_produkorder_nama = (TextView) linearLayout.findViewById(R.id.item_produkorder_nama);
        item_produkorder_nama.setText(entry.getProduk());
        TextView item_produkorder_jml = (TextView) linearLayout.findViewById(R.id.item_produkorder_jml);
        item_produkorder_jml.setText("Qty : "+entry.getJml());
        ImageView item_produkorder_delete = (ImageView) linearLayout.findViewById(R.id.item_produkorder_delete);
        item_produkorder_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Delete dinlanjut disini*/
                context.deleteRentalDtl(entry.getNomer(),entry.getId_produk(),entry.getProduk());
            }
        });
        return linearLayout ;
    }
}
