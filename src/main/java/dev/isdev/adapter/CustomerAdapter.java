/*
 * Binds a list of CustomerEntity records to list rows, one item_customer layout per position
 * showing the name, address and phone number. The hosting HomeActivity serves as the Context for
 * inflation. The adapter reads the list it was given by reference, so changes to that list appear
 * on the next redraw.
 */
package dev.isdev.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.CustomerEntity;
import dev.isdev.rental.HomeActivity;
import dev.isdev.rental.R;

import java.util.List;

public class CustomerAdapter extends BaseAdapter {
    final List<CustomerEntity> list_customer;
    final boolean edit ;
    final HomeActivity context ;


    public CustomerAdapter(HomeActivity context, List<CustomerEntity> list_customer,  boolean edit) {
        this.context = context;
        this.list_customer = list_customer;
        this.edit = edit ;
    }

    @Override
    public int getCount() {
        return list_customer.size();
    }

    @Override
    public Object getItem(int position) {
        return list_customer.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new row on each call instead of reusing the supplied view, then fills its three
     * text fields from the entry at position. Position must lie within 0 to getCount()-1, or
     * list.get throws.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.item_customer,parent,false);
        CustomerEntity customerEntity = list_customer.get(position);
        TextView adapter_customer_nama = (TextView) linearLayout.findViewById(R.id.adapter_customer_nama);
        TextView adapter_customer_alamat = (TextView) linearLayout.findViewById(R.id.adapter_customer_alamat);
        TextView adapter_customer_notelp = (TextView) linearLayout.findViewById(R.id.adapter_customer_notelp);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.adapter_delete_icon);
        adapter_customer_nama.setText(customerEntity.getNama());
        adapter_customer_alamat.setText(customerEntity.getAlamat());
        // Appending "" turns the phone value into a String, so setText takes it as text rather
        // than, for a numeric value, as a resource id.
        adapter_customer_notelp.setText(customerEntity.getNotelp() +"");

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return linearLayout;
    }
}
