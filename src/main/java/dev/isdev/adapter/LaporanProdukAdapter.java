/*
 * Lists ProdukEntity records as a stock report. Each item_lap_produk row shows a one-based number,
 * the product name, its description and the remaining quantity followed by " Item". Rows are built
 * fresh from the list on each getView call, using string concatenation with no number formatting.
 */
package dev.isdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.ProdukEntity;
import dev.isdev.rental.R;

import java.util.List;

public class LaporanProdukAdapter extends BaseAdapter {
    final List<ProdukEntity> list ;
    final Context context ;

    public LaporanProdukAdapter(Context context, List<ProdukEntity> list) {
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
    public View getView(int pos, View view, ViewGroup parent) {
        LinearLayout linearLayout =  (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_lap_produk,parent,false);
        ProdukEntity produkEntity = list.get(pos);
        TextView lap_produk_nomer = (TextView) linearLayout.findViewById(R.id.lap_produk_nomer);
        TextView lap_produk_nama = (TextView) linearLayout.findViewById(R.id.lap_produk_nama);
        TextView lap_produk_keterangan = (TextView) linearLayout.findViewById(R.id.lap_produk_keterangan);
        TextView lap_produk_sisa = (TextView) linearLayout.findViewById(R.id.lap_produk_sisa);

        // pos is zero-based, so the first row reads "1. ".
        lap_produk_nomer.setText((pos+1) + ". ");
        lap_produk_nama.setText(produkEntity.getNama());
        lap_produk_keterangan.setText(produkEntity.getKet());
        // Concatenation builds the quantity text, e.g. a sisa of 3 shows "3 Item". A zero or
        // negative value is printed as it is.
        lap_produk_sisa.setText(produkEntity.getSisa()+" Item");
        return linearLayout;
    }
}
