/*
 * Builds the rental report rows. For each RentalEntity it shows the number, product, customer and
 * start date, and it computes a charge from harga, running time, biaya and jml. getView does the
 * pricing in BigDecimal so fractional amounts are kept, and parseAppDateformat reformats the
 * stored date string for display.
 */
package dev.isdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.RentalEntity;
import dev.isdev.rental.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LaporanRentalAdapter extends BaseAdapter {
    final List<RentalEntity> list ;
    final Context context ;
    final NumberFormat nm = NumberFormat.getNumberInstance() ;

    public LaporanRentalAdapter(Context context, List<RentalEntity> list) {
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
        LinearLayout linearLayout = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.item_lap_rental,parent,false);
        RentalEntity rentalEntity = list.get(pos);
        TextView nomer = (TextView) linearLayout.findViewById(R.id.lap_rental_nomer);
        nomer.setText(rentalEntity.getNomer());
        TextView item = (TextView) linearLayout.findViewById(R.id.lap_rental_item);
        item.setText(rentalEntity.getProduk());
        TextView customer = (TextView) linearLayout.findViewById(R.id.lap_rental_customer);
        customer.setText(rentalEntity.getCustomer());
        TextView tanggal = (TextView) linearLayout.findViewById(R.id.lap_rental_tanggal);
        tanggal.setText(parseAppDateformat(rentalEntity.getTgl_pinjam()));
        TextView nominal = (TextView) linearLayout.findViewById(R.id.lap_rental_nominal);
        BigDecimal total = BigDecimal.ZERO ;
        // harga is divided by 24 and rounded away from zero to two decimals, e.g. 100000 / 24 =
        // 4166.666… becomes 4166.67.
        BigDecimal perjam = rentalEntity.getHarga().divide(new BigDecimal(24),2,BigDecimal.ROUND_UP);
        try {
            // A positive per selects the divided rate; otherwise the whole harga is charged per
            // unit of running time. The (int) cast drops any fraction, e.g. 5.7 counts as 5: 5 ×
            // 4166.67 + biaya 2000 = 22833.35. If any step throws, total stays at zero.
            if (rentalEntity.getPer() > 0) {
                total = new BigDecimal((int) rentalEntity.getRunning_time() + "")
                        .multiply(perjam).add(rentalEntity.getBiaya());
            } else {
                total = new BigDecimal((int) rentalEntity.getRunning_time() + "")
                        .multiply(rentalEntity.getHarga()).add(rentalEntity.getBiaya());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // The charge is multiplied by jml, e.g. 22833.35 × 2 = 45666.70, then grouped by
            // locale. If formatting fails, the plain BigDecimal string is shown.
            nominal.setText("Total : Rp "+nm.format(total.multiply(new BigDecimal(rentalEntity.getJml()) ) ) );
        }catch (Exception e){
            e.printStackTrace();
            nominal.setText("Total : Rp "+total.multiply(new BigDecimal( rentalEntity.getJml() )));
        }

        return linearLayout;
    }

    /**
     * Converts a yyyy-MM-dd string to dd/MM/yyyy. On a ParseException the stack trace is printed
     * and null is returned. New formatter objects are made on each call, so rows share no
     * SimpleDateFormat state.
     */
    public String parseAppDateformat(String tgl){
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");
        String output = null;
        try {
            Date date = inFormat.parse(tgl);
            output = outFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }
}
