/*
 * Shows the product catalogue as item_produk rows with name, description, stock, last update and a
 * price labelled by its unit. Delete taps are forwarded to the owning ProdukFragment's deleteItem.
 * The row layout and field filling match ProdukAdapter2, except that here the delete icon stays
 * visible and is wired.
 */
package dev.isdev.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.ProdukEntity;
import dev.isdev.rental.R;
import dev.isdev.rental.ui.produk.ProdukFragment;

import java.text.NumberFormat;
import java.util.List;

public class ProdukAdapter extends BaseAdapter {
    final List<ProdukEntity> list;
    final boolean edit ;
    final ProdukFragment context ;

    public ProdukAdapter(ProdukFragment context, List<ProdukEntity> list, boolean edit) {
        this.context = context;
        this.list = list;
        this.edit = edit ;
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
    public View getView(final int pos, View view, ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context.getContext())
                .inflate(R.layout.item_produk,parent,false);
        ProdukEntity produkEntity = list.get(pos);
        TextView iitem_produk_stock = (TextView) linearLayout.findViewById(R.id.iitem_produk_stock);
        TextView item_produk_harga = (TextView) linearLayout.findViewById(R.id.item_produk_harga);
        TextView item_produk_lastupdate = (TextView) linearLayout.findViewById(R.id.item_produk_lastupdate);
        ImageView iitem_produk_delete = (ImageView) linearLayout.findViewById(R.id.iitem_produk_delete);

        TextView iitem_produk_nama = (TextView) linearLayout.findViewById(R.id.iitem_produk_nama);
        TextView iitem_produk_desc = (TextView) linearLayout.findViewById(R.id.iitem_produk_desc);
        // This raw price text is overwritten below by the formatted version or by its fallback.
        item_produk_harga.setText(produkEntity.getHarga()+"");
        String per = "Jam" ;
        // A per of zero labels the price "Jam"; any other value, including a negative one, labels
        // it "Hari".
        if (produkEntity.getPer() != 0){
            per = "Hari" ;
        }
        iitem_produk_nama.setText(produkEntity.getNama());
        iitem_produk_desc.setText(produkEntity.getKet());

        // Only a strictly positive sisa shows the "tersedia" count; zero or a negative value shows
        // "barang kosong".
        if(produkEntity.getSisa() > 0){
            iitem_produk_stock.setText("tersedia : "+produkEntity.getSisa());
        }else{
            iitem_produk_stock.setText("barang kosong");
        }
        item_produk_lastupdate.setText("Last Update ; "+produkEntity.getLastupdate());
        try {
            // The price is grouped by the default locale, e.g. 25000 with per 1 gives "Rp
            // 25,000/Hari" under a US locale. If format rejects the value, the unformatted price
            // is used.
            item_produk_harga.setText("Rp " + nm.format(produkEntity.getHarga()) +"/"+per);
        }catch (Exception e){
            item_produk_harga.setText("Rp " + produkEntity.getHarga()+"/"+per);
        }

        iitem_produk_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again when the icon is tapped. The id and nama sent are
                // therefore those of whatever item sits at pos in the list at that moment.
                context.deleteItem(list.get(pos).getId(),list.get(pos).getNama());

            }
        });
        return linearLayout;
    }

    final NumberFormat nm = NumberFormat.getNumberInstance() ;
}
