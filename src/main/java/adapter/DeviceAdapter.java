/*
 * Shows a list of Device entries in a RecyclerView, one item_tv_device row each, with the device's
 * modelInfo and ipAddress. The adapter keeps the list reference it was given, so item count,
 * binding and getDevice all read the caller's list as it currently stands. A row tap goes to the
 * optional ItemClickListener with the row's position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.ArrayList;

import model.Device;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final ArrayList<Device> devices;
    /**
     * Null until setItemClickListener is called. Taps are ignored while it is null.
     */
    private ItemClickListener itemClickListener;

    public DeviceAdapter(Context context, ArrayList<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public Device getDevice(int position) {
        return devices.get(position);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tv_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(devices.get(position).modelInfo, devices.get(position).ipAddress, v -> {
            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after rows above it move. While a layout change is pending it can be
            // RecyclerView.NO_POSITION (-1).
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    /** A row of a TV list (also devicelist.DeviceListAdapter's): name, address, click. */
    public static class Holder extends RecyclerView.ViewHolder {
        private final TextView name, address;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            address = view.findViewById(R.id.device_address);
        }

        public void bind(String name, String address, View.OnClickListener click) {
            this.name.setText(name);
            this.address.setText(address);
            // Each bind replaces the listener left by the row's previous item, so a recycled row
            // never reports the old item's click.
            itemView.setOnClickListener(click);
        }
    }
}
