/*
 * Runs one device search per attempt. The UI shows progress while a DiscoveryRequest to the
 * address from Ssdp.target runs on a new thread, and its answer is posted back to the main thread.
 * A non-null answer is stored as RemoteService.PREF_DEVICE_URL in the default preferences, and
 * MainActivity takes over. No answer or an IOException shows the not-found text and a retry button
 * that runs the search again.
 */
package com.cybero.tv.remote.control.all.tv.controller.RokuRemote;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.io.IOException;
import java.net.InetSocketAddress;

import app.request.DiscoveryRequest;
import base.BaseActivity;
import discovery.Ssdp;
import service.RemoteService;

/**
 * Finds the Roku on the network (SSDP search, sent to the host named by tvremote.roku.host/port
 * when set), keeps its address for the remote and goes on to MainActivity.
 */
public class ConfigureDeviceActivity extends BaseActivity {
    private TextView status;
    private View progress, retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_device);
        status = findViewById(R.id.configure_status);
        progress = findViewById(R.id.configure_progress);
        retry = findViewById(R.id.configure_retry);
        retry.setOnClickListener(v -> search());
        search();
    }

    private void search() {
        progress.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        status.setText(R.string.roku_searching);
        InetSocketAddress target = Ssdp.target("roku");
        // The target is passed as "host:port" text, built from the host string without a name
        // lookup.
        DiscoveryRequest request = new DiscoveryRequest(target.getHostString() + ":" + target.getPort());
        new Thread(() -> {
            String location = null;
            try {
                byte[] body = request.execute();
                // The response body, read as text in the platform's default charset, is taken as
                // the device's location.
                if (body != null) location = new String(body);
            } catch (IOException e) {
                Log.w("ConfigureDevice", "" + e.getMessage());
            }
            String found = location;
            runOnUiThread(() -> onSearchDone(found));
        }).start();
    }

    private void onSearchDone(String location) {
        // The search can end after the user has left; a closing activity ignores the result.
        if (isFinishing()) return;
        progress.setVisibility(View.GONE);
        if (location == null) {
            status.setText(R.string.roku_not_found);
            retry.setVisibility(View.VISIBLE);
            return;
        }
        // A location ending in "/" loses that one character before it is stored.
        String url = location.endsWith("/") ? location.substring(0, location.length() - 1) : location;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(RemoteService.PREF_DEVICE_URL, url).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
