/*
 * Adapts a list of one-entry maps to RecyclerView rows, showing each TV's name and address and
 * passing the address of a tapped row to the hosting context's select callback.
 */
package devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.DeviceAdapter.Holder;

/** Rows of found TVs, each a one-pair map from the TV's address to its name. */
public class DeviceListAdapter extends RecyclerView.Adapter<Holder> {
    public interface DeviceSelectListener {
        void onDeviceSelected(String deviceIp);
    }

    private final Context context;
    private final List<HashMap<String, String>> devices;

    /**
     * The bound requires the context to be a listener too, so the cast in onBindViewHolder always
     * succeeds.
     */
    public <T extends Context & DeviceSelectListener> DeviceListAdapter(T context, List<HashMap<String, String>> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void addDevices(HashMap<String, String> device) {
        devices.add(device);
        // Only the appended row is announced, so existing rows are not rebound.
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
        // Only the first entry is used; an empty map throws NoSuchElementException.
        Map.Entry<String, String> device = devices.get(position).entrySet().iterator().next();
        holder.bind(device.getValue(), device.getKey(), v -> ((DeviceSelectListener) context).onDeviceSelected(device.getKey()));
    }
}
