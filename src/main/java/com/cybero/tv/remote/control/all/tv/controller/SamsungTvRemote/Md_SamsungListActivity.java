/*
 * Lists TVs found by a network search and connects to the one the user taps, then hands over to
 * the remote-control screen. onCreate wires the views, builds an empty adapter, then starts the
 * search. Each found device is added to the adapter as its host address and name. Tapping a row
 * comes back through onDeviceSelected, which asks the RemoteManager singleton to connect; on
 * success it opens Md_SamsungRemoteActivity and finishes. The navigatingToRemote flag, cleared in
 * onResume and on failure, keeps repeated success callbacks from opening the remote screen more
 * than once.
 */
package com.cybero.tv.remote.control.all.tv.controller.SamsungTvRemote;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tvconnection.ConnectCallback;
import tvconnection.RemoteManager;
import devicelist.DeviceListAdapter;
import tvdiscovery.DeviceCallback;
import tvdiscovery.DeviceException;
import tvdiscovery.DeviceInfo;
import tvdiscovery.DeviceSearch;
import tvdiscovery.DiscoveredDevice;
import base.BaseRemoteActivity;

public class Md_SamsungListActivity extends BaseRemoteActivity implements DeviceListAdapter.DeviceSelectListener {

    /**
     * Backing list given to the adapter at construction; found devices arrive through
     * deviceAdapter.addDevices rather than by adding to this list directly.
     */
    private List<HashMap<String, String>> devices;
    private DeviceListAdapter deviceAdapter;
    private RecyclerView recyclerView;

    private RelativeLayout progressLayout, permissionLayout;

    /**
     * Kept in a field so onDestroy can stop the search that connectDevices started.
     */
    private DeviceSearch search;

    /**
     * Set on the first successful connection so later success callbacks do not start a second
     * remote screen.
     */
    boolean navigatingToRemote = false;

    private void bindViews() {
        recyclerView = findViewById(R.id.mdRecyclerview_id);
        progressLayout = findViewById(R.id.mdprogress_layout);
        permissionLayout = findViewById(R.id.permission_allow_layout);
    }

    /**
     * Needs bindViews and setupDeviceList to have run first, because the found-device callback
     * uses progressLayout and deviceAdapter.
     */
    private void connectDevices() {
        search = DiscoveredDevice.createSearch(this);
        search.setOnDeviceFoundListener(new DeviceSearch.DeviceFoundListener() {
            @Override
            public void onDeviceFound(DiscoveredDevice device) {
                Log.d("TAG", "onSuccess : ID_Main " + device.getUri().getHost());
                progressLayout.setVisibility(View.GONE);
                HashMap<String, String> data = new HashMap<>();
                data.put(device.getUri().getHost(), device.getName());
                deviceAdapter.addDevices(data);
                // The info request only logs the IP on success; on failure it shows the progress
                // layout again even though the device is already listed.
                device.requestInfo(new DeviceCallback<DeviceInfo>() {
                    @Override
                    public void onSuccess(DeviceInfo result) {
                        Log.d("TAG", "onSuccess : IP_Device " + result.getIp());
                    }

                    @Override
                    public void onError(DeviceException error) {
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        search.setOnDeviceLostListener(new DeviceSearch.DeviceLostListener() {
            @Override
            public void onDeviceLost(DiscoveredDevice device) {
                Log.d("TAG", "onSuccess : Lost ");
            }
        });
        // Started only after both listeners are set, so no found or lost event arrives before a
        // handler exists.
        search.start();

    }

    private void setupDeviceList() {
        devices = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceListAdapter(this, devices);
        recyclerView.setAdapter(deviceAdapter);
    }


    @Override
    public void onBackPressed() {
        // Drops any open TV connection before the screen closes; the back button in the layout
        // routes here too.
        RemoteManager.getInstance().disconnect();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.md_activity_samsung_list);
        try {
            getAdHelper().loadAd();
        } catch (Exception e) {

        }
        // Order matters: views must be bound before the adapter is set on the RecyclerView, and
        // both must exist before discovery callbacks fire.
        bindViews();
        setupDeviceList();
        connectDevices();
        findViewById(R.id.md_back_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.md_no_wifi_error_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the Wi-Fi settings screen, falling back to the general settings screen
                    // on devices that have no handler for it.
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent("android.settings.SETTINGS"));
                }
            }
        });
    }

    @Override
    protected void loadNativeAd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // When at least one device is already listed, the spinner is hidden and the navigation
        // guard is reset so a new selection can open the remote.
        if (deviceAdapter != null && deviceAdapter.getDeviceCount() > 0) {
            progressLayout.setVisibility(View.GONE);
            navigatingToRemote = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Null check covers the case where onCreate failed before connectDevices assigned the
        // search.
        if (search != null) {
            search.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void hideVisibleLayout() {
        findViewById(R.id.new_visible_layout).setVisibility(View.GONE);
    }

    @Override
    public void onDeviceSelected(String deviceIp) {
        // The permission layout stays visible until the connect callback reports success or
        // failure.
        permissionLayout.setVisibility(View.VISIBLE);
        RemoteManager.getInstance().connect(this, deviceIp, new ConnectCallback() {
            @Override
            public void onSuccess() {
                if (!navigatingToRemote) {
                    navigatingToRemote = true;
                    permissionLayout.setVisibility(View.GONE);
                    startActivity(new Intent(Md_SamsungListActivity.this, Md_SamsungRemoteActivity.class));
                    // Finishing removes the list from the back stack, so leaving the remote screen
                    // does not return here.
                    finish();
                }
            }

            @Override
            public void onFailure() {
                // On failure the permission layout is hidden, the progress layout shown, and the
                // guard cleared so the user can tap a device again.
                permissionLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                navigatingToRemote = false;
                Toast.makeText(Md_SamsungListActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
