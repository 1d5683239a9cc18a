/*
 * Lists remote-control hubs found by a DiscoveryManager, lets the user pick one, and reports list
 * and connectivity changes to the host activity through OnSelectListener. Discovery runs between
 * onResume and onPause. onResume registers a network and Bluetooth broadcast receiver and calls
 * startScan, which empties the list and restarts discovery. Discovery callbacks add, remove or
 * replace entries in the shared hubs list behind the adapter, and each change calls refreshHubs.
 * refreshHubs shows the list, a searching overlay or a no-network overlay, and while the list
 * stays empty it arms a one-shot 10 s timer that opens a connection-issue dialog.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.devices.DeviceEndpoint;
import app.devices.DiscoveryManager;
import com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode.MD_Tv_PairingActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.PasswordPrefs;

import app.network.ConnectivityUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

public class HubListFragment extends Fragment {

    /**
     * hubList, noWifiOverlay and noDevicesOverlay take turns on screen: showHubs,
     * updateSearchingText and showNoWifiOverlay each leave exactly one of the three visible.
     */
    private ListView hubList;
    private View noWifiOverlay;
    private View noDevicesOverlay;
    private Button noWifiButton;
    private TextView noWifiHint;
    private TextView noDevicesHint;
    private TextView noDevicesStatus;

    private WifiManager wifiManager;
    private DiscoveryManager discoveryManager;
    Dialog dialog;
    /**
     * Set in onAttach and cleared in onDetach, so every call through it is null-checked.
     */
    public OnSelectListener listener;
    boolean unusedFlag = false;

    /**
     * onSearching fires when the network is ready but no hub is listed, onHubsChanged after each
     * list change or scan restart, onHubSelected when a hub of the first recognised type is
     * tapped, and onConnectionLost when the network is not ready.
     */
    public interface OnSelectListener {
        public void onSearching();
        public void onHubsChanged();
        public void onHubSelected(DeviceEndpoint hub);
        public void onConnectionLost();

    }

    /**
     * Orders hubs by display name with a Collator for the default locale, so ordering follows that
     * language's rules rather than raw character codes.
     */
    public final Comparator<DeviceEndpoint> hubNameComparator =
            new Comparator<DeviceEndpoint>() {
                Collator collator = Collator.getInstance();
                @Override public int compare(DeviceEndpoint r1, DeviceEndpoint r2) {
                    return collator.compare(r1.getDisplayName(), r2.getDisplayName());
                }
            };

    /**
     * Registered in onResume for supplicant, connectivity and Bluetooth state changes. Each
     * broadcast restarts the scan, so hubs listed before a network change are dropped and must be
     * found again.
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            startScan();

            // Refresh right away unless the broadcast arrived just after resuming.
            if (System.currentTimeMillis() - lastScanTime > 200) {
                // lastScanTime is only reset in onResume, so only broadcasts within 200 ms of
                // resuming skip this call. For example, one at 150 ms waits for startScan's 250 ms
                // delayed refresh, while one at 300 ms refreshes here at once.
                refreshHubs();
            }
        }
    };

    /**
     * A single instance is handed to every discoveryManager.start call.
     */
    private final DiscoveryListener discoveryListener = new DiscoveryListener();

    /**
     * Posted 250 ms after each startScan. It is removed before each repost and in onPause, so at
     * most one is pending.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override public void run() {
            refreshHubs();
        }
    };

    /**
     * Runs on the main thread and is also handed to discoveryManager.start along with the
     * listener.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Built in onAttach over the hubs list, so adapter.add and hubs.remove both edit the same
     * backing list.
     */
    public ArrayAdapter<DeviceEndpoint> adapter;
    public ArrayList<DeviceEndpoint> hubs = new ArrayList<>();
    /**
     * Despite its name, only onResume and initialisation set this value, and only the broadcast
     * receiver reads it.
     */
    public long lastScanTime = System.currentTimeMillis();

    private void showHubs() {
        hubList.setVisibility(View.VISIBLE);
        noDevicesOverlay.setVisibility(View.GONE);
        noWifiOverlay.setVisibility(View.GONE);
    }

    /**
     * WifiInfo.getSSID reports a UTF-8 network name inside double quotes. For example, "Home" with
     * quotes becomes Home. A lone quote character is returned unchanged because the length must
     * exceed 1, and null passes through.
     */
    private static String stripQuotes(String str) {
        if (str == null) {
            return null;
        }
        final int length = str.length();
        if (length > 1 && str.charAt(0) == '"' && str.charAt(length - 1) == '"') {
            return str.substring(1, length - 1);
        }
        return str;
    }

    /**
     * Picks status and hint texts from the network type and Bluetooth state. For example, on Wi-Fi
     * named Home with Bluetooth off, the status is formatted with Home and the hint asks for
     * Bluetooth. With no network and Bluetooth off, it hands over to showNoWifiOverlay and sets no
     * texts here.
     */
    private void updateSearchingText(Context context) {
        if (context != null) {
            hubList.setVisibility(View.GONE);
            noDevicesOverlay.setVisibility(View.VISIBLE);
            noWifiOverlay.setVisibility(View.GONE);

            String statusText, hintText;
            if (ConnectivityUtils.isConnected(context)) {
                String state = null;
                if (ConnectivityUtils.isWifiConnected(context)) {
                    // Get WiFi friendly name.
                    state = null;
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            state = stripQuotes(wifiInfo.getSSID());
                        }
                    }
                } else if (ConnectivityUtils.isEthernetConnected(context)){
                    state = context.getResources().getString(
                            R.string.searching_for_devices_ethernet);
                }
                // Covers a null or empty Wi-Fi name, and also a connection that is neither Wi-Fi
                // nor Ethernet, since state stays null in that case.
                if (TextUtils.isEmpty(state)) {
                    state = context.getResources().getString(
                            R.string.searching_for_devices_unknown_wifi);
                }
                if (!ConnectivityUtils.isBluetoothEnabled(context)) {
                    statusText = context.getResources().getString(
                            R.string.searching_for_devices_on_network, state);
                    hintText = context.getResources().getString(
                            R.string.searching_for_devices_bluetooth_off_hint);
                } else {
                    statusText = context.getResources().getString(
                            R.string.searching_for_devices_on_network_and_bluetooth, state);
                    hintText = context.getResources().getString(
                            R.string.searching_for_devices_hint);
                }
            } else {
                // Not connected to any network: Bluetooth alone decides between the no-network
                // overlay and a Bluetooth-only search message.
                if (!ConnectivityUtils.isBluetoothEnabled(context)) {
                    // Display screen that explains to the user that WiFi is completely disabled.
                    showNoWifiOverlay(context);
                    return;
                } else {
                    statusText = context.getResources().getString(
                            R.string.searching_for_devices_on_bluetooth);
                    hintText = context.getResources().getString(
                            R.string.searching_for_devices_wifi_off_hint);
                }
            }
            noDevicesStatus.setText(statusText);
            noDevicesHint.setText(hintText);
        }
    }

    /**
     * The hint appears only when the device has Bluetooth but it is switched off. The button label
     * says connect when the Wi-Fi radio is on and enable otherwise, but both labels open the same
     * Wi-Fi settings screen.
     */
    private void showNoWifiOverlay(Context context) {
        if (context != null) {
            hubList.setVisibility(View.GONE);
            noDevicesOverlay.setVisibility(View.GONE);
            noWifiOverlay.setVisibility(View.VISIBLE);

            String hintText;
            if (ConnectivityUtils.hasBluetooth(context)
                && !ConnectivityUtils.isBluetoothEnabled(context)) {
                hintText = context.getResources().getString(
                        R.string.searching_for_devices_bluetooth_off_hint);
            } else {
                hintText = "";
            }
            noWifiHint.setText(hintText);

            int actionId;
            // A missing WifiManager counts as Wi-Fi disabled.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                actionId = R.string.action_connect_wifi;
            } else {
                actionId = R.string.action_enable_wifi;
            }
            noWifiButton.setText(context.getResources().getString(actionId));
        }
    }

    /**
     * Requires the host to implement OnSelectListener. The adapter is built here so it exists
     * before onCreateView binds it and before startScan uses it. The -1 resource is never inflated
     * because getView inflates list_item_hub itself.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        if (context instanceof OnSelectListener) {
            listener = (OnSelectListener) context;
        } else {
            throw new ClassCastException(context.toString()
                                         + " must implement OnSelectListener");
        }

        adapter = new ArrayAdapter<DeviceEndpoint>(context, -1, hubs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Reuses a recycled row when one is offered and inflates a new one only otherwise.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hub, parent, false);
                }

                ConstraintLayout constraintLayout = (ConstraintLayout) convertView;
                TextView textView = constraintLayout.findViewById(R.id.list_item_hub);
                DeviceEndpoint d = getItem(position);
                textView.setText(d.getDisplayName());
                View separator = convertView.findViewById(R.id.separator);
                // Hides the separator on the last row only. For example, with 3 hubs, rows 0 and 1
                // show it and row 2 hides it.
                if (position != getCount() - 1) {
                    separator.setVisibility(View.VISIBLE);
                } else {
                    separator.setVisibility(View.GONE);
                }

                return convertView;
            }
        };
        wifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.cybero.tv.remote.control.all.tv.controller.R.layout.fragment_hub_list, container, false);

        hubList = rootView.findViewById(R.id.hubs);
        hubList.setAdapter(adapter);
        hubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DeviceEndpoint hub = adapter.getItem(i);
                // Remembered so onDeviceFound can pass it on when the prefs report a password
                // connection.
                selectedHub = hub;


                // The advertised service type decides which pairing flow handles the device.
                if (hub.toUri().getLastPathSegment().equals("_androidtvremote")){
                    // Hubs of the first recognised type are handled by the host activity.
                    if (listener != null) {
                        listener.onHubSelected(hub);
                    }

                }else if (hub.toUri().getLastPathSegment().equals("_androidtvremote2")){
                    // Hubs of the second type open MD_Tv_PairingActivity with the hub's URI host
                    // as the ipAddress extra, then finish the current activity.
                    Intent newIntent = new Intent(requireActivity() , MD_Tv_PairingActivity.class);
                    newIntent.putExtra("ipAddress" , ""+hub.toUri().getHost());
                    startActivity(newIntent);
                    requireActivity().finish();
                }else {
                    // Any other last path segment is only reported in a toast.
                    Toast.makeText(requireActivity(), "Unable To Pair "+hub.toUri().getLastPathSegment(), Toast.LENGTH_SHORT).show();
                }


            }
        });

        noWifiOverlay = rootView.findViewById(R.id.no_wifi_error_overlay);
        noDevicesOverlay = rootView.findViewById(R.id.no_devices_error_overlay);
        noWifiButton = rootView.findViewById(R.id.no_wifi_error_button);
        noWifiButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Opens system Wi-Fi settings whichever label the button shows.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        noWifiHint = rootView.findViewById(R.id.no_wifi_error_hint);
        noDevicesHint = rootView.findViewById(R.id.no_devices_error_hint);
        noDevicesStatus = rootView.findViewById(R.id.no_devices_error_status);

        return rootView;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Undoes onResume: stops discovery, unregisters the receiver and drops the pending refresh.
     * Cancelling the timer also clears dialogScheduled, so the next resume can arm a fresh one.
     */
    @Override public void onPause() {
        discoveryManager.stop();
        getActivity().unregisterReceiver(wifiStateReceiver);
        mainHandler.removeCallbacks(refreshRunnable);
        if (connectionTimer != null) {
            connectionTimer.cancel();
            connectionTimer = null;
            dialogScheduled = false;
        }

        super.onPause();
    }

    /**
     * lastScanTime is reset before the receiver is registered, so a broadcast delivered on
     * registration falls inside the 200 ms window. showHubs resets the views, and the refresh
     * posted by startScan then picks the right one.
     */
    @Override public void onResume() {
        super.onResume();
        lastScanTime = System.currentTimeMillis();

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(wifiStateReceiver, filter);

        showHubs();
        startScan();
    }

    @Override public void onStart() {
        super.onStart();
        // Created here and released in onStop, so the start and stop calls in onResume and onPause
        // find a live manager.
        discoveryManager = new DiscoveryManager(getActivity());
    }

    @Override public void onStop() {
        // The manager is nulled after release, and any open connection dialog is dismissed when
        // the fragment stops.
        discoveryManager.release();
        discoveryManager = null;
        super.onStop();
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * True while a 10 s timer is armed or its dialog is up. The OK button, onPause, or a timer that
     * ends with devices listed clears it, so at most one timer is pending.
     */
    boolean dialogScheduled = false;
    /**
     * Held so onPause can cancel it. onFinish clears it once it has fired.
     */
    CountDownTimer connectionTimer;
    /**
     * Builds a new dialog on each call and stores it in the field that onStop dismisses. It is
     * shown only while the activity exists and is not destroyed.
     */
    public void showConnectionDialog(Context context){
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.connection_issuedialog);
        try {
            // Color 0 is fully transparent. Any failure here is only logged, and the dialog is
            // still shown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }catch (Exception ignored){
            ignored.printStackTrace();
        }

        TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets a later empty refresh arm a new timer.
                dialogScheduled = false;
                dialog.dismiss();
            }
        });


        if (getActivity() != null) {
            if (!getActivity().isDestroyed()) {
                dialog.show();
            }
        }
    }
    /**
     * Last hub the user tapped; null until a tap happens.
     */
    DeviceEndpoint selectedHub;
    /**
     * Needs the adapter from onAttach and the DiscoveryManager from onStart. It empties the list,
     * stops and restarts discovery, and replaces any pending refresh with one 250 ms later.
     */
    public void startScan() {
        hubs.clear();
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onHubsChanged();
        }


        discoveryManager.stop();
        discoveryManager.start(discoveryListener, mainHandler);

        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 250);
    }

    /**
     * Decides the visible state. No network shows the no-network overlay and reports the loss. A
     * non-empty list shows the list. An empty list shows searching text and arms the timer. For
     * example, an empty refresh at 0 s arms it, a hub found at 4 s shows the list, and at 10 s
     * onFinish sees one hub, clears the flag and shows no dialog.
     */
    public void refreshHubs() {
        final FragmentActivity context = getActivity();
        if (context != null) {
            if (!ConnectivityUtils.isNetworkReady(context)) {
                showNoWifiOverlay(context);
                if (listener != null) {
                    listener.onConnectionLost();
                }
            } else {
                if (adapter != null && adapter.getCount() > 0) {
                    showHubs();

                } else {
                    // Repeated empty refreshes during the 10 s do not arm a second timer.
                    if (!dialogScheduled){
                        dialogScheduled = true;
                        CountDownTimer timer;
                        // The tick interval equals the total, so only onFinish matters: the dialog
                        // appears 10 s after the first empty refresh if the list is still empty.
                        timer = new CountDownTimer(10_000, 10_000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                connectionTimer = null;
                                if (adapter != null && adapter.getCount() > 0) {
                                    dialogScheduled = false;
                                    return;
                                }
                                // Uses the activity captured when the timer was armed.
                                showConnectionDialog(context);
                            }
                        };
                        timer.start();
                        connectionTimer = timer;
                    }
                    updateSearchingText(context);
                    if (listener != null) {
                        listener.onSearching();
                    }
                }
            }
        }
    }

    /**
     * Keeps hubs in step with discovery. Each accepted change re-sorts where needed, notifies the
     * adapter, calls refreshHubs and reports onHubsChanged.
     */
    private class DiscoveryListener extends DiscoveryManager.DiscoveryCallbacks {

        @Override
        public void onDeviceFound(DeviceEndpoint hub) {

            // contains relies on DeviceEndpoint.equals, so a hub that is already listed is ignored
            // entirely.
            if (!hubs.contains(hub)) {
                // When the prefs report a password connection, the last tapped hub in selectedHub
                // is passed to the listener, not the hub just found. The found hub is still added
                // below.
                boolean isConnectedPassword = PasswordPrefs.getInstance(getActivity()).isPasswordConnected();
                if (isConnectedPassword) {
                    // Already paired: hand the previously selected hub to the listener.
                    try {
                        if (listener != null) {
                            listener.onHubSelected(selectedHub);
                        }
                    } catch (Exception e) {
                        Log.d("TAG", "onCreateView: " + e.getMessage());
                    }

                }
                adapter.add(hub);
                // Sorting after every add keeps the list in name order.
                adapter.sort(hubNameComparator);
                adapter.notifyDataSetChanged();
                refreshHubs();
                if (listener != null) {
                    listener.onHubsChanged();
                }
            }


        }

        @Override
        public void onDeviceLost(DeviceEndpoint hub) {
            // remove returns false for a hub that is not listed, and then nothing is refreshed or
            // reported.
            if (hubs.remove(hub)) {
                adapter.notifyDataSetChanged();
                refreshHubs();
                if (listener != null) {
                    listener.onHubsChanged();
                }
            }
        }

        @Override
        public void onDeviceChanged(DeviceEndpoint oldHub, DeviceEndpoint newHub) {
            // Replaces only a hub already listed. The new entry is re-sorted, so its row may move.
            if (hubs.remove(oldHub)) {
                adapter.add(newHub);
                adapter.sort(hubNameComparator);
                adapter.notifyDataSetChanged();
                refreshHubs();
                if (listener != null) {
                    listener.onHubsChanged();
                }
            }
        }

        @Override public void onSearchStarted() {
        }

        @Override
        public void onSearchFinished() {
        }

        @Override
        public void onSearchError(int error) {
        }
    }
}
