/*
 * Renders products in the same item_produk row as ProdukAdapter, but it needs only a plain Context
 * and hides the delete icon, so rows offer no delete action. Each row shows the name, description,
 * stock state, last update and a price labelled by its unit.
 */
package dev.isdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.ProdukEntity;
import dev.isdev.rental.R;

import java.text.NumberFormat;
import java.util.List;

public class ProdukAdapter2 extends BaseAdapter {
    final List<ProdukEntity> list;
    final Context context ;

    public ProdukAdapter2(Context context,  List<ProdukEntity> list){
        this.context = context;
        this.list = list ;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_produk,viewGroup,false);
        ProdukEntity produkEntity = list.get(i);
        TextView iitem_produk_stock = (TextView) linearLayout.findViewById(R.id.iitem_produk_stock);
        TextView item_produk_harga = (TextView) linearLayout.findViewById(R.id.item_produk_harga);
        TextView item_produk_lastupdate = (TextView) linearLayout.findViewById(R.id.item_produk_lastupdate);
        ImageView iitem_produk_delete = (ImageView) linearLayout.findViewById(R.id.iitem_produk_delete);

        TextView iitem_produk_nama = (TextView) linearLayout.findViewById(R.id.iitem_produk_nama);
        TextView iitem_produk_desc = (TextView) linearLayout.findViewById(R.id.iitem_produk_desc);
        // This text is overwritten below by the formatted price or by its fallback.
        item_produk_harga.setText(produkEntity.getHarga()+"");
        String per = "Jam" ;
        // A per of zero gives "Jam"; any other value gives "Hari".
        if (produkEntity.getPer() != 0){
            per = "Hari" ;
        }
        iitem_produk_nama.setText(produkEntity.getNama());
        iitem_produk_desc.setText(produkEntity.getKet());

        // The stock count appears only when sisa is above zero; otherwise "barang kosong" is
        // shown.
        if(produkEntity.getSisa() > 0){
            iitem_produk_stock.setText("tersedia : "+produkEntity.getSisa());
        }else{
            iitem_produk_stock.setText("barang kosong");
        }
        item_produk_lastupdate.setText("Last Update ; "+produkEntity.getLastupdate());
        try {
            // The price is grouped by locale, e.g. 1200 with per 0 becomes "Rp 1,200/Jam" under a
            // US locale. If format throws, the raw value is used instead.
            item_produk_harga.setText("Rp " + nm.format(produkEntity.getHarga()) +"/"+per);
        }catch (Exception e){
            item_produk_harga.setText("Rp " + produkEntity.getHarga()+"/"+per);
        }
        // GONE removes the icon from the layout entirely, so it takes no space and cannot receive
        // taps.
        iitem_produk_delete.setVisibility(View.GONE);
        return linearLayout;
    }

    /**
     * This field is initialized during construction even though it appears after getView, so it
     * exists before any row is drawn.
     */
    final NumberFormat nm = NumberFormat.getNumberInstance() ;
}
