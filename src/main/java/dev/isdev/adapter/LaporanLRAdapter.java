/*
 * Renders LREntity report lines as numbered item_lap_lr rows, each with an item label and a total
 * printed after "Rp " as a locale-grouped number. The shared NumberFormat field does the
 * formatting for every row.
 */
package dev.isdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.LREntity;
import dev.isdev.rental.R;

import java.text.NumberFormat;
import java.util.List;

public class LaporanLRAdapter extends BaseAdapter {
    final List<LREntity> list ;
    final Context context ;

    public LaporanLRAdapter(Context context, List<LREntity> list) {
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
                .inflate(R.layout.item_lap_lr,parent,false);
        LREntity produkEntity = list.get(pos);
        TextView nomer = (TextView) linearLayout.findViewById(R.id.lap_lr_nomer);
        TextView produk = (TextView) linearLayout.findViewById(R.id.lap_lr_produk);
        TextView nominal = (TextView) linearLayout.findViewById(R.id.lap_lr_nominal);
        // Numbers are one-based, so position 0 shows "1 .".
        nomer.setText((pos+1)+" .");
        produk.setText(produkEntity.getItem()+"");

        try {
            // NumberFormat.format(Object) groups digits by the default locale, e.g. 1500000
            // becomes "1,500,000" under a US locale. If format rejects the value, the catch prints
            // the raw total instead.
            nominal.setText("Rp "+nm.format(produkEntity.getTotal()));
        }catch (Exception e){
            nominal.setText("Rp "+produkEntity.getTotal());
        }

        return linearLayout;
    }

    /**
     * Field initializers run during construction wherever they appear in the class, so nm is ready
     * before the first getView call.
     */
    final NumberFormat nm = NumberFormat.getNumberInstance() ;
}
