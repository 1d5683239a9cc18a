/*
 * Lists TVs found on the local network so the user can pick one to control. If Wi-Fi is on, it
 * starts the discovery singleton, whose callback moves onto the UI thread, keeps only supported
 * devices and switches between the device list, an empty-state layout and the progress bar.
 * Refresh stops the running discovery before starting it again. Tapping a row opens the LG control
 * screen with that device's IP address, and back finishes the activity and stops discovery.
 */
package com.cybero.tv.remote.control.all.tv.controller.lgRemote;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import base.BaseActivity;

import java.util.ArrayList;

import adapter.DeviceAdapter;
import discovery.DeviceDiscovery;
import discovery.NetworkUtils;
import model.Device;

public class MD_FindTVActivity extends BaseActivity implements DeviceAdapter.ItemClickListener {
    DeviceDiscovery deviceDiscovery;
    DeviceAdapter deviceAdapter;
    /**
     * Points at the live activity for the discovery callback and is cleared in onDestroy, so
     * updateDevices returns before building an adapter once the activity is gone.
     */
    static Context activeContext;
    /**
     * Replaced with a new filtered list on every discovery result.
     */
    static ArrayList<Device> foundDevices;
    LinearLayout deviceListContainer;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_tvactivity);
        activeContext = this;
        deviceListContainer = findViewById(R.id.rvContatiner);
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackClicked(view));
        startDeviceSearch();
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the list and shows the progress bar before the restart, and stops the
                // running discovery so two searches do not run at once.
                deviceListContainer.setVisibility(View.GONE);
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                if (deviceDiscovery != null) {
                    deviceDiscovery.stop();
                }
                startDeviceSearch();
            }
        });

    }
    private void startDeviceSearch() {
        long time = System.currentTimeMillis();
        // With Wi-Fi off, no search starts and the empty-state layout is shown instead.
        if (((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            try {
                deviceDiscovery = DeviceDiscovery.getInstance().start(new DeviceDiscovery.DiscoveryListener() {
                    @Override
                    public void onDevicesFound(ArrayList<Device> devices) {
                        long time = System.currentTimeMillis();

                        // Views may only be changed on the UI thread, so the update is posted
                        // there.
                        runOnUiThread(() -> updateDevices(devices));
                    }

                    private void updateDevices(ArrayList devices) {

                        findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        // A fresh list means a refresh replaces the earlier results rather than
                        // adding to them.
                        foundDevices = new ArrayList<>();
                        // Keep only devices that pass the compatibility check
                        for (int i = 0; i < devices.size(); i++) {
                            // The model info is mapped to a type and checked for support, so if
                            // three devices are reported and one is unsupported, two rows appear.
                            if (NetworkUtils.isSupported(NetworkUtils.resolveType(((Device) devices.get(i)).modelInfo))) {
                                foundDevices.add((Device) devices.get(i));
                            }
                        }
                        // An empty filtered list shows the empty-state layout even when devices
                        // were reported.
                        if (foundDevices.size() == 0) {
                            deviceListContainer.setVisibility(View.GONE);
                            findViewById(R.id.no_devices_found_layout).setVisibility(View.VISIBLE);
                        } else {
                            deviceListContainer.setVisibility(View.VISIBLE);
                            findViewById(R.id.no_devices_found_layout).setVisibility(View.GONE);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(MD_FindTVActivity.this));
                        if (activeContext == null) {
                            return;
                        }
                        deviceAdapter = new DeviceAdapter(activeContext, foundDevices);
                        // The cast holds because activeContext is this activity, which implements
                        // ItemClickListener, so row taps reach onItemClick.
                        deviceAdapter.setItemClickListener((DeviceAdapter.ItemClickListener) activeContext);
                        recyclerView.setAdapter(deviceAdapter);
                    }

                    // Single-device reports are ignored and only the full list updates the screen.
                    @Override
                    public void onDeviceFound(Device device) {
                    }
                });
            } catch (Exception | IllegalAccessError unused) {
                // If starting discovery throws, only a toast is shown and the progress bar stays
                // visible.
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            deviceListContainer.setVisibility(View.GONE);
            findViewById(R.id.no_devices_found_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, MD_mainActLG.class);
        // The position indexes the adapter's filtered list, and its IP address is sent under the
        // "tv_ip" key.
        intent.putExtra("tv_ip", deviceAdapter.getDevice(position).ipAddress);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        finish();
        // Stops discovery so scanning ends when the screen is left with back.
        if (deviceDiscovery != null) {
            deviceDiscovery.stop();
        }
    }

    @Override
    protected void onDestroy() {
        activeContext = null;
        super.onDestroy();
    }
}
