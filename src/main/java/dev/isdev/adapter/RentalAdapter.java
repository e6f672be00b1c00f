/*
 * Turns a list of RentalEntity records into list rows for a RentalFragment, inflating one
 * item_order layout per position. Records with status 1 show the borrow-to-return date range, the
 * stored last time and the stored nominal. Records with any other status get a day/hour timer
 * built from the running time, and a total worked out from price, per flag, fee and quantity. Each
 * row's delete and wa icons call back into the fragment with fields of that record, so the
 * fragment owns both the list and the actions on it.
 */
package dev.isdev.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.RentalEntity;
import dev.isdev.rental.R;
import dev.isdev.rental.ui.rental.RentalFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RentalAdapter extends BaseAdapter {

    final String TAG = "RentalAdapter";
    final RentalFragment context;
    final List<RentalEntity> list;
    boolean edit =false;
    /**
     * Default-locale number format used for the total and fee texts; when formatting throws, the
     * code falls back to the value's plain string form.
     */
    private NumberFormat nm = NumberFormat.getNumberInstance();


    /**
     * Keeps the caller's list reference rather than a copy, so getCount and getView always read
     * the fragment's current list.
     */
    public RentalAdapter(RentalFragment context, List<RentalEntity> list, boolean edit) {
        this.context = context;
        this.list = list;
        this.edit = edit;

    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and each call inflates a new row, so no listener or icon from an
        // earlier row carries over; this matters because the return icon below is only ever set,
        // never reset.
        LinearLayout thisRow = (LinearLayout) LayoutInflater.from(context.getContext())
                .inflate(R.layout.item_order, parent, false);
        RentalEntity entity = list.get(position);

        TextView timer = (TextView)thisRow.findViewById(R.id.item_order_timer);
        TextView biaya = (TextView)thisRow.findViewById(R.id.item_order_biaya);
        TextView nominal= (TextView) thisRow.findViewById(R.id.item_order_nominal);
        ImageView icon = (ImageView) thisRow.findViewById(R.id.item_order_icon);
        ImageView delete =(ImageView) thisRow.findViewById(R.id.iitem_order_delete);
        ImageView wa = (ImageView) thisRow.findViewById(R.id.iitem_order_wa);



        ((TextView) thisRow.findViewById(R.id.iitem_order_nomer)).setText(entity.getNomer());
        ((TextView) thisRow.findViewById(R.id.iitem_order_customer)).setText(entity.getCustomer());
        ((TextView) thisRow.findViewById(R.id.item_order_produk)).setText(entity.getProduk());
        ((TextView) thisRow.findViewById(R.id.item_order_telp)).setText(entity.getTelp());
        ((TextView) thisRow.findViewById(R.id.item_order_jml)).setText(entity.getJml()+ " Item");

        TextView tgl = (TextView) thisRow.findViewById(R.id.item_order_tgl);
        TextView jam = (TextView) thisRow.findViewById(R.id.item_order_jam);
        jam.setText(""+entity.getJam_pinjam());

        // Status 1 rows show stored values; the else branch recomputes time and money from the
        // running time.
        if(entity.getStatus() == 1){
            try{
                // If building the date range throws, only the borrow date is shown.
                tgl.setText(parseAppDateformat(entity.getTgl_pinjam()) + " - " + parseAppDateformat(entity.getTgl_kembali()));
            }catch (Exception e){
                tgl.setText(""+parseAppDateformat(entity.getTgl_pinjam()));
            }

            timer.setText(entity.getLasttime());
            try {
                nominal.setText("Total : Rp "+nm.format(entity.getNominal()));
            }catch(Exception e){
                e.printStackTrace();
                nominal.setText("Total : Rp "+entity.getNominal());
            }
        }else {
            tgl.setText(""+parseAppDateformat(entity.getTgl_pinjam()));

            int HH =0;
            int DD = 0;
            String timerText ="";
            // When per > 0, running_time is hours to split into days: 30 gives DD 1 and HH 6,
            // shown as "1 Hari 6 Jam". Otherwise the whole value is hours, so 30 shows "30 Jam".
            if(entity.getPer()>0){
                DD =(int) (entity.getRunning_time()/24);
                HH =(int) (entity.getRunning_time()%24);

            }else{

                DD = 0;
                HH =(int) (entity.getRunning_time());

            }
            if(DD>0){
                timerText ="" + DD +" Hari "+HH+" Jam";
            }else{
                timerText ="" + HH + " Jam";
            }
            timer.setText(timerText);

            BigDecimal total = new BigDecimal(0);
            // The hourly rate is the price over 24, rounded up at 2 decimals: a price of 100000
            // gives 4166.67.
            BigDecimal perJam = entity.getHarga().divide(new BigDecimal(24),2, RoundingMode.UP);
            try{
                if(entity.getPer()>0){
                    // Running time is cut to whole hours before multiplying. For example, 30 hours
                    // at 4166.67 plus a fee of 5000 gives 130000.10.
                    String t = (int) entity.getRunning_time()+"";
                    total = (new BigDecimal(t).multiply(perJam)).add(entity.getBiaya());
                }else{
                    String t = (int) entity.getRunning_time()+"";
                    total = (new BigDecimal(t).multiply(entity.getHarga())).add(entity.getBiaya());

                }

            }catch (Exception e){
                // If computing fails, total stays 0, so the row shows a zero total instead of
                // stopping.
                e.printStackTrace();
            }
            try {
                int qty = entity.getJml();
                // The per-item total is multiplied by the item count and given scale 4 before
                // formatting.
                nominal.setText("Total : Rp "+nm.format(total.multiply(new BigDecimal(qty)).setScale(4)));
            }catch(Exception e){
                e.printStackTrace();
                int qty = entity.getJml();
                nominal.setText("Total : Rp "+total.multiply(new BigDecimal(qty)).setScale(4));
            }
        }

        // The fee line is filled for every status.
        try {
            biaya.setText("Biaya : "+nm.format(entity.getBiaya()));
        }catch(Exception e){
            biaya.setText("Biaya : "+entity.getBiaya());
        }




        // Only status 1 rows get the return icon; all other rows keep the icon from the layout.
        if(entity.getStatus() == 1){
            icon.setImageResource(R.drawable.ic_kembali);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entity again at click time through the captured position and passes
                // only its nomer to the fragment.
                context.deleteRental(list.get(position).getNomer());
            }
        });
        wa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's fields in this fixed order, which has to match the fragment
                // method's parameter order.
                context.sendWASewa_Baru(list.get(position).getNomer(),
                                        list.get(position).getCustomer(),
                                        list.get(position).getTelp(),
                                list.get(position).getNoktp(),
                                list.get(position).getProduk(),
                                        list.get(position).getTgl_pinjam(),
                                list.get(position).getJam_pinjam());
            }
        });


        return thisRow;
    }

    /**
     * Converts a yyyy-MM-dd string to dd/MM/yyyy. Returns null when the text does not parse, after
     * printing the stack trace.
     */
    public String parseAppDateformat(String dateStr){
        // New formatters are made on each call, so no formatter state is shared between rows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
        String result = null;
        try {
            result = sdf2.format(sdf.parse(dateStr));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
