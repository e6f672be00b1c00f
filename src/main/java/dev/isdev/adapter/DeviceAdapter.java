/*
 * Shows DeviceEntity records as rows, each an item_device layout whose single text field carries
 * the device name. Count and items come straight from the list passed in, with no copy.
 */
package dev.isdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.isdev.entity.DeviceEntity;
import dev.isdev.rental.R;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    final List<DeviceEntity> list_device;
    final Context context ;

    public DeviceAdapter(Context context, List<DeviceEntity> list_device) {
        this.context = context;
        this.list_device = list_device ;
    }

    @Override
    public int getCount() {
        return list_device.size();
    }

    @Override
    public Object getItem(int position) {
        return list_device.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.item_device,parent,false);
        DeviceEntity deviceEntity = list_device.get(pos);
        // The generic findViewById infers the TextView type from the assignment, so no cast is
        // needed here.
        TextView adapter_device_nama = linearLayout.findViewById(R.id.adapter_device_nama);
        adapter_device_nama.setText(deviceEntity.getNama());
        return linearLayout;
    }
}
