package devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows of found TVs, each a one-pair map from the TV's address to its name. */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    public interface DeviceSelectListener {
        void onDeviceSelected(String deviceIp);
    }

    private final Context context;
    private final List<HashMap<String, String>> devices;

    public <T extends Context & DeviceSelectListener> DeviceListAdapter(T context, List<HashMap<String, String>> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void addDevices(HashMap<String, String> device) {
        devices.add(device);
        notifyItemInserted(devices.size() - 1);
    }

    public int getDeviceCount() {
        return devices.size();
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
        Map.Entry<String, String> device = devices.get(position).entrySet().iterator().next();
        holder.name.setText(device.getValue());
        holder.address.setText(device.getKey());
        holder.itemView.setOnClickListener(v -> ((DeviceSelectListener) context).onDeviceSelected(device.getKey()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, address;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            address = view.findViewById(R.id.device_address);
        }
    }
}
