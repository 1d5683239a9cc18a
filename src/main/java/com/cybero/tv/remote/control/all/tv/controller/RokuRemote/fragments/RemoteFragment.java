/*
 * Binds to RemoteService while started and uses it to send every request. Each key click sends a
 * KeyPressRequest named by the button's tag. On connect, refresh asks for the device info and the
 * active app, then for the app's icon by the id found. Responses arrive as raw bodies that the two
 * patterns scan for text to show. service is null outside a live binding, and clicks do nothing
 * then or when no device URL is stored.
 */
package com.cybero.tv.remote.control.all.tv.controller.RokuRemote.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.request.ActiveAppRequest;
import app.request.DeviceInfoRequest;
import app.request.IconRequest;
import app.request.KeyPressRequest;
import service.RemoteService;

/**
 * A page of the Roku remote: the device's name, its active app with the app's icon, and the keys;
 * each key's tag is the key name it sends.
 */
public class RemoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Takes the text of the first user-device-name or model-name element: "<model-name>Den
     * TV</model-name>" gives "Den TV".
     */
    private static final Pattern NAME = Pattern.compile("<(?:user-device-name|model-name)>([^<]+)<");
    /**
     * Group 1 is the first app element's id and group 2 its name: <app id="12"
     * version="1">Movies</app> gives "12" and "Movies".
     */
    private static final Pattern APP = Pattern.compile("<app id=\"([^\"]*)\"[^>]*>([^<]*)<");
    private TextView deviceName, activeApp;
    private ImageView appIcon;
    private RemoteService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((RemoteService.LocalBinder) binder).getService();
            refresh();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roku_remote, container, false);
        deviceName = view.findViewById(R.id.roku_device_name);
        activeApp = view.findViewById(R.id.roku_active_app);
        appIcon = view.findViewById(R.id.roku_app_icon);
        ViewGroup keys = view.findViewById(R.id.roku_keys);
        // Each direct child of the key container must carry its key name as a String tag.
        for (int i = 0; i < keys.getChildCount(); i++) keys.getChildAt(i).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireContext().bindService(new Intent(requireContext(), RemoteService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        requireContext().unbindService(connection);
        // Cleared at once because unbinding does not call onServiceDisconnected.
        service = null;
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (service != null && service.getDeviceUrl() != null) {
            service.send(new KeyPressRequest(service.getDeviceUrl(), (String) v.getTag()), null);
        }
    }

    private void refresh() {
        String url = service.getDeviceUrl();
        if (url == null) return;
        service.send(new DeviceInfoRequest(url), body -> {
            // A null body leaves the shown name unchanged.
            Matcher name = body == null ? null : NAME.matcher(new String(body));
            if (name != null && name.find()) deviceName.setText(name.group(1));
        });
        service.send(new ActiveAppRequest(url), body -> {
            Matcher app = body == null ? null : APP.matcher(new String(body));
            // The service check drops the icon request if the fragment stopped while the app query
            // ran.
            if (app == null || !app.find() || service == null) return;
            activeApp.setText(app.group(2));
            service.send(new IconRequest(url, app.group(1)), icon -> {
                if (icon != null) appIcon.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
            });
        });
    }
}
