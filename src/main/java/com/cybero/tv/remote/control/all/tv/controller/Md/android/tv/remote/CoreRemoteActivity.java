/*
 * Hosts the phone-side TV remote as a single activity. It swaps fragments in R.id.content between
 * a device list, a connecting screen, a PIN pairing screen and the remote input screen, and drives
 * them from the state of a bound ClientListenerService. Selecting a device saves it in
 * TosPreferences and starts and binds the service. From then on, the service listener and a
 * connectivity receiver feed refreshConnectionState, which turns service state into integer codes
 * that onConnectionStateChanged applies to the drawer, the title and the stored IME state.
 * Hardware volume keys and several local broadcasts become clientService.sendKey calls, and a
 * small Handler switches voice on the service on and off.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.LocaleHelper;
import com.cybero.tv.remote.control.all.tv.controller.Utils.PasswordPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;
import client.RemoteClient;
import connecting.ConnectingFragment;
import connecting.ConnectingHelper;
import connecting.ImeInfoProvider;
import app.devices.DeviceEndpoint;
import app.fragment.HubListFragment;
import app.fragment.PairingFragment;

import java.util.Map;

/**
 * Implements the listener interfaces of every fragment it hosts, plus the GoogleApiClient
 * callbacks and ImeInfoProvider. Fragments therefore report device selection, pairing, drawer and
 * input events straight back here, and read the editor state held in editorInfo and extractedText.
 */
public class CoreRemoteActivity extends AppCompatActivity implements HubListFragment.OnSelectListener, PairingFragment.OnPairingListener, NavigationDrawerFragment.NavigationDrawerCallbacks, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RemoteInputFragment.InputCallback, ImeInfoProvider {
    private ShimmerFrameLayout shimmerLayout;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    private PasswordPrefs utilsHelper;
    Dialog bluetoothDialog;
    LinearLayout bottomLayout;
    private Intent serviceIntent = null;
    public boolean isVisible = false;
    /**
     * Raw connection code. 7 means no service, 5 means a bind was requested but no service is
     * attached yet, and 6 means bound. At 6, getConnectionState asks the service instead of
     * returning this value. It starts at 7 because nothing is bound at creation.
     */
    public int connectionState = 7;
    public Fragment currentFragment;
    public EditorInfo editorInfo;
    public ExtractedText extractedText;
    /**
     * When true, the next onShowIme keeps the stored editorInfo and extractedText instead of
     * taking the service's. onConfigurationChanged sets it so a rebuilt remote screen keeps its
     * editor state; onShowIme and clearInputState reset it.
     */
    public boolean skipImeUpdate;
    private CharSequence currentTitle;
    public NavigationDrawerFragment navigationDrawer;
    public boolean drawerLocked = false;
    public boolean isRemoteOn = false;
    private View rootView;
    /**
     * Lets updateTitle show the connected toast only the first time the remote screen is titled
     * with a device; nothing in this class sets it back to true.
     */
    public boolean showConnectedToast = true;
    /**
     * Tracks whether bindService has succeeded. It prevents a second bind in bindClientService and
     * guards the unbind in onPause.
     */
    public boolean serviceBound = false;
    DeviceEndpoint selectedDevice;
    public ClientListenerService clientService = null;
    /**
     * Becomes true only in onConfigureSucceeded. Disconnects, connecting, configuration failure
     * and codes 3, 4 and 7 clear it. The voice messages and the forwarding of hardware volume keys
     * both check it.
     */
    public boolean isConnected = false;
    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the activity is
     * in the foreground.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkUp = false;
            String action = intent.getAction();
            // For a connectivity change the network counts as up unless the noConnectivity extra
            // is true; an intent without that extra counts as up.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                networkUp = !intent.getBooleanExtra("noConnectivity", false);
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // 12 is BluetoothAdapter.STATE_ON. Any other adapter state, or a missing extra
                // read as -1, counts as down.
                networkUp = 12 == intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
            }
            // Does nothing while connected (code 1). Otherwise a saved device triggers a rebind.
            // With no saved device, the current code is dispatched directly, bypassing the change
            // check in refreshConnectionState.
            if (networkUp && CoreRemoteActivity.this.getConnectionState() != 1) {
                if (!CoreRemoteActivity.this.reconnectIfDevice()) {
                    CoreRemoteActivity.this.onConnectionStateChanged(CoreRemoteActivity.this.getConnectionState());
                }
            }
        }
    };
    /**
     * Cached fragment instances reused by the show* methods. Setting one to null, as
     * recreateFragment and onConfigurationChanged do, forces a fresh instance on the next switch.
     */
    private ConnectingFragment connectingFragment = null;
    private HubListFragment deviceListFragment = null;
    /**
     * Reset to 0 whenever the device list is shown and incremented on each onHubsChanged callback.
     */
    private int selectCounter = 0;
    /**
     * Starts true, and onStop sets it false. The cleanup block in onDestroy therefore runs only
     * when onStop has run before destruction.
     */
    Boolean isStopped = true;
    /**
     * Message 1 turns voice on and message 2 turns it off, each only while a service is attached
     * and isConnected is true. sendConnectMessage and scheduleDelayedStop clear all pending
     * messages first, so only the latest request survives. Example: onPause queues message 2 for
     * one second later. An onResume within that second, with clientService still set, removes it
     * and sends message 1 instead.
     */
    private final Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 1:
                    if (CoreRemoteActivity.this.clientService != null && CoreRemoteActivity.this.isConnected) {
                        CoreRemoteActivity.this.clientService.setVoiceEnabled(true);
                        return;
                    }
                    return;
                case 2:
                    if (CoreRemoteActivity.this.clientService != null && CoreRemoteActivity.this.isConnected) {
                        CoreRemoteActivity.this.clientService.setVoiceEnabled(false);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Last code passed on by refreshConnectionState. getConnectionState never yields 0, so
     * onResume resetting this to 0 forces the next refresh to dispatch whatever the current code
     * is.
     */
    private int lastConnectionState = 0;
    /**
     * Layout mode of the remote screen, 0 to 2, matching drawer positions 0 to 2. It is loaded
     * from TosPreferences in onCreate and saved by showRemoteInput.
     */
    private int connectionMode = 0;
    private PairingFragment pairingFragment = null;
    TvRemotePrefs prefs;
    public RemoteInputFragment remoteInputFragment = null;
    /**
     * Bridges the bound service into activity state. On connect it stores the service, registers
     * clientListener and sets code 6, so later reads come from the service. The remote fragment,
     * if one exists, is also given the service as its input connection.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            CoreRemoteActivity.this.clientService = ((ClientListenerService.LocalBinder) binder).getService();
            CoreRemoteActivity.this.clientService.addListener(CoreRemoteActivity.this.clientListener);
            CoreRemoteActivity.this.serviceBound = true;
            CoreRemoteActivity.this.connectionState = 6;
            if (CoreRemoteActivity.this.remoteInputFragment != null) {
                CoreRemoteActivity.this.remoteInputFragment.setInputConnection(CoreRemoteActivity.this.clientService);
            }
            CoreRemoteActivity.this.refreshConnectionState();
            CoreRemoteActivity.this.refreshClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Also called directly from onServiceLost with a null name. Dropping to code 7 makes
            // onConnectionStateChanged clear the IME state if the code differs from the last one
            // dispatched.
            CoreRemoteActivity.this.clientService = null;
            CoreRemoteActivity.this.serviceBound = false;
            CoreRemoteActivity.this.connectionState = 7;
            if (CoreRemoteActivity.this.remoteInputFragment != null) {
                CoreRemoteActivity.this.remoteInputFragment.setInputConnection(null);
            }
            CoreRemoteActivity.this.refreshConnectionState();
        }
    };
    /**
     * Registered on the service in onServiceConnected. Its callbacks update the connection flags
     * and log each event. IME and voice events are forwarded to the remote fragment only when that
     * fragment is both current and still has a view.
     */
    public final ClientListenerService.Listener clientListener = new ClientListenerService.Listener() {
        // Limits sound-level logging to once per voice session; onStartVoice and onStopVoice reset
        // it.
        private boolean soundLevelLogged = false;

        // Logs four build properties from the client's BuildInfo after configuration succeeds. A
        // null client or null BuildInfo only writes a warning and logs nothing.
        private void logDeviceBuild(RemoteClient client) {
            if (client == null) {
                Log.w("AtvRemote.CrRmtActivity", "trying to log but device is null");
                return;
            }
            BuildInfo buildInfo = client.getBuildInfo();
            if (buildInfo == null) {
                Log.w("AtvRemote.CrRmtActivity", "trying to log but build info is null");
                return;
            }
            CoreRemoteActivity.logBuildProperty(CoreRemoteActivity.this, R.string.action_atv_build_id, buildInfo.buildId);
            CoreRemoteActivity.logBuildProperty(CoreRemoteActivity.this, R.string.action_atv_build_manufacturer, buildInfo.manufacturer);
            CoreRemoteActivity.logBuildProperty(CoreRemoteActivity.this, R.string.action_atv_build_model, buildInfo.model);
            CoreRemoteActivity.logBuildProperty(CoreRemoteActivity.this, R.string.action_atv_build_sdk, Integer.toString(buildInfo.sdkVersion));
        }

        @Override
        public void onStateChanged(RemoteClient client, int state) {
            // Client states 1 and 3 rebuild the drawer items; every other state value is ignored
            // here.
            switch (state) {
                case 1:
                case 3:
                    CoreRemoteActivity.this.navigationDrawer.refreshItems();
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onStatusChanged(RemoteClient client, ServiceStatus status) {
            if (status.isRunning()) {
                ClientListenerService service = CoreRemoteActivity.this.clientService;
            }
        }

        @Override
        public void onVoiceSoundLevel(RemoteClient client, int soundLevel) {
            if (CoreRemoteActivity.this.isFragmentActive(CoreRemoteActivity.this.remoteInputFragment) && CoreRemoteActivity.this.currentFragment == CoreRemoteActivity.this.remoteInputFragment) {
                CoreRemoteActivity.this.remoteInputFragment.setSoundLevel(soundLevel);
            }
            // The first sound level after a reset is logged, and later ones in the same session
            // are not.
            if (!this.soundLevelLogged) {
                this.soundLevelLogged = true;
                CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_voice_sound_level, client);
            }
        }

        @Override
        public void onStartVoice(RemoteClient client) {
            this.soundLevelLogged = false;
            if (CoreRemoteActivity.this.isFragmentActive(CoreRemoteActivity.this.remoteInputFragment) && CoreRemoteActivity.this.currentFragment == CoreRemoteActivity.this.remoteInputFragment) {
                CoreRemoteActivity.this.remoteInputFragment.startOrbAnimation();
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_start_voice, client);
        }

        @Override
        public void onStopVoice(RemoteClient client) {
            this.soundLevelLogged = false;
            if (CoreRemoteActivity.this.isFragmentActive(CoreRemoteActivity.this.remoteInputFragment) && CoreRemoteActivity.this.currentFragment == CoreRemoteActivity.this.remoteInputFragment) {
                CoreRemoteActivity.this.remoteInputFragment.stopOrbAnimation();
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_stop_voice, client);
        }

        @Override
        public void onError(RemoteClient client, Exception error) {
        }

        @Override
        public void onConfigureSucceeded(RemoteClient client) {
            // Configuration success is the only place isConnected becomes true. Voice is switched
            // on right away only when visible; otherwise onResume sends the connect message later
            // if a service is attached.
            CoreRemoteActivity.this.isConnected = true;
            if (CoreRemoteActivity.this.isVisible) {
                CoreRemoteActivity.this.sendConnectMessage();
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_configure_success, client);
            logDeviceBuild(client);
        }

        @Override
        public void onConfigureFailed(RemoteClient client, int error) {
            // Failure forgets the saved device and dispatches the current code directly, even when
            // it equals lastConnectionState, so the screen is updated regardless.
            CoreRemoteActivity.this.isConnected = false;
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_configure_failure, client);
            CoreRemoteActivity.this.clearCurrentDevice();
            CoreRemoteActivity.this.onConnectionStateChanged(CoreRemoteActivity.this.getConnectionState());
        }

        @Override
        public void onServiceLost() {
            // Reuses the disconnect path of serviceConnection, so a lost service is handled the
            // same way as an unbound one.
            CoreRemoteActivity.this.serviceConnection.onServiceDisconnected((ComponentName) null);
        }

        @Override
        public void onConnecting(RemoteClient client) {
            // A reconnect attempt invalidates the earlier configuration, so voice and volume
            // forwarding stay off until onConfigureSucceeded runs again.
            CoreRemoteActivity.this.isConnected = false;
            CoreRemoteActivity.this.refreshConnectionState();
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_connecting, client);
        }

        @Override
        public void onPairingRequired(RemoteClient client) {
            // A visible activity shows the PIN screen. When hidden there is nowhere to enter a
            // PIN, so the device is forgotten, the password-connected flag cleared and pairing
            // cancelled on the service.
            if (CoreRemoteActivity.this.isVisible) {
                CoreRemoteActivity.this.showPairingFragment();
            } else {
                CoreRemoteActivity.this.clearCurrentDevice();
                if (CoreRemoteActivity.this.clientService != null) {
                    CoreRemoteActivity.this.utilsHelper.setPasswordConnected(false);
                    CoreRemoteActivity.this.clientService.cancelPairing();
                }
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_pairing_required, client);
        }

        @Override
        public void onConnectFailed(RemoteClient client) {
            Log.e("AtvRemote.CrRmtActivity", "Client failed to connect... " + client);
            // Forgetting the device before refreshing stops the connectivity receiver and
            // onDisconnected from immediately rebinding to a device that just failed.
            CoreRemoteActivity.this.clearCurrentDevice();
            CoreRemoteActivity.this.refreshConnectionState();
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_connect_failed, client);
        }

        @Override
        public void onConnected(RemoteClient client) {
            // isConnected is left alone here; it only turns true once configuration succeeds.
            CoreRemoteActivity.this.refreshConnectionState();
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_connected, client);
        }

        @Override
        public void onDisconnected(RemoteClient client) {
            CoreRemoteActivity.this.isConnected = false;
            // An automatic rebind happens only when a device is still saved and the activity is
            // visible. It is posted with runOnUiThread so the rebind, and the UI updates it
            // triggers through refreshConnectionState, run on the main thread.
            if (TosPreferences.getSelectedDevice(CoreRemoteActivity.this) != null && CoreRemoteActivity.this.isVisible) {
                CoreRemoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CoreRemoteActivity.this.reconnectIfDevice();
                    }
                });
            }
            if (CoreRemoteActivity.this.isVisible) {
                CoreRemoteActivity.this.refreshConnectionState();
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_disconnected, client);
        }

        @Override
        public void onRemoteOnChanged(RemoteClient client, boolean on) {
            // The flag is stored and mirrored into the drawer.
            CoreRemoteActivity.this.isRemoteOn = on;
            CoreRemoteActivity.this.navigationDrawer.setRemoteOn(on);
        }

        @Override
        public void onHideIme(RemoteClient client) {
            if (CoreRemoteActivity.this.isFragmentActive(CoreRemoteActivity.this.remoteInputFragment) && CoreRemoteActivity.this.currentFragment == CoreRemoteActivity.this.remoteInputFragment) {
                CoreRemoteActivity.this.remoteInputFragment.hideIme();
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_hide_ime, client);
        }

        @Override
        public void onShowIme(RemoteClient client, EditorInfo editorInfo, boolean restarting, ExtractedText extractedText) {
            // A set skipImeUpdate makes this one call keep the stored editor state and then clears
            // the flag. The IME is only shown when the remote screen is current and the activity
            // is visible.
            if (!CoreRemoteActivity.this.skipImeUpdate) {
                CoreRemoteActivity.this.extractedText = extractedText;
                CoreRemoteActivity.this.editorInfo = editorInfo;
            }
            CoreRemoteActivity.this.skipImeUpdate = false;
            if (CoreRemoteActivity.this.isFragmentActive(CoreRemoteActivity.this.remoteInputFragment) && CoreRemoteActivity.this.currentFragment == CoreRemoteActivity.this.remoteInputFragment && CoreRemoteActivity.this.isVisible) {
                CoreRemoteActivity.this.remoteInputFragment.showIme();
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_show_ime, client);
        }

        @Override
        public void onMessage(RemoteClient client, String messageId, Map<String, String> map, byte[] body) {
        }

        @Override
        public void onExtra(RemoteClient client, int id, Bundle bundle) {
        }

        @Override
        public void onCompletionInfo(RemoteClient client, CompletionInfo[] completions) {
            // Completions are dropped when the remote screen is not current, but the event is
            // logged either way.
            if (CoreRemoteActivity.this.isFragmentActive(CoreRemoteActivity.this.remoteInputFragment) && CoreRemoteActivity.this.currentFragment == CoreRemoteActivity.this.remoteInputFragment) {
                CoreRemoteActivity.this.remoteInputFragment.updateCompletions(completions);
            }
            CoreRemoteActivity.logClientAction(CoreRemoteActivity.this, R.string.category_service, R.string.action_completion_info, client);
        }
    };
    public boolean pendingFlag = false;

    /**
     * Safe to call before binding: without a service nothing happens.
     */
    public void refreshClient() {
        if (this.clientService != null) {
            this.clientService.refresh();
        }
    }

    @Override
    public void onHubsChanged() {
        setActionBarTitle(getString(R.string.action_bar_title_select));
        this.selectCounter++;
    }

    /**
     * Forgetting the saved device is what stops the connectivity receiver, onDisconnected and
     * reconnectIfDevice from rebinding.
     */
    public void clearCurrentDevice() {
        TosPreferences.setSelectedDevice(getApplicationContext(), null);
    }

    /**
     * Any code other than 6 is returned as stored. At 6 with no service, it falls back to 7 and
     * stores it; otherwise the service state is mapped to a code. Example: after
     * onServiceConnected sets 6 and the service reports CONNECTED, the result is 1. The possible
     * results are 1, 2, 3, 4, 5 and 7.
     */
    public int getConnectionState() {
        if (this.connectionState != 6) {
            return this.connectionState;
        }
        if (this.clientService == null) {
            this.connectionState = 7;
            return 7;
        }
        switch (this.clientService.getState()) {
            case CONNECTING:
                return 2;
            case CONNECTED:
                return 1;
            case DISCONNECTED:
                return 3;
            case NO_CONNECTION:
                return 4;
            default:
                return 7;
        }
    }

    @Override
    public void onConnectionLost() {
        setActionBarTitle(getString(R.string.action_bar_title_no_wifi));
    }

    @Override
    public void onMicPermissionDeniedSnackbar() {
        // Duration 0 is Snackbar.LENGTH_LONG. The action sets the permission dialog preference
        // before opening this app's system settings page, which makes the following onPause skip
        // its teardown. onResume clears the preference again.
        Snackbar snackbar = Snackbar.make(this.rootView, R.string.permission_mic_hint_text, 0).setAction(R.string.permission_mic_snackbar_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreRemoteActivity.logAction(CoreRemoteActivity.this, R.string.category_app_permissions, R.string.snackbar_settings);
                AppPrefs.getInstance().putBoolean(CoreRemoteActivity.this.getResources().getString(R.string.permission_dialoug_pref), Boolean.TRUE, CoreRemoteActivity.this.getApplicationContext());
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + CoreRemoteActivity.this.getPackageName()));
                CoreRemoteActivity.this.startActivity(intent);
            }
        });
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(getResources().getInteger(R.integer.mic_snackbar_max_lines));
        snackbar.show();
    }

    /**
     * A fragment counts as usable only if it exists, is not being removed, is attached and has a
     * view. Callers check this before touching fragment UI, so callbacks arriving after a fragment
     * is torn down are dropped.
     */
    public boolean isFragmentActive(Fragment fragment) {
        if (fragment == null || fragment.isRemoving() || fragment.isDetached() || fragment.getView() == null) {
            return false;
        }
        return true;
    }

    /**
     * Drops the cached connecting or device-list instance and forces a fresh one in, so its layout
     * is rebuilt for the new configuration. Any other current fragment only logs an error.
     */
    private void recreateFragment() {
        if (this.currentFragment instanceof ConnectingFragment) {
            this.connectingFragment = null;
            showConnectingFragment(true);
            return;
        }
        if (this.currentFragment instanceof HubListFragment) {
            this.deviceListFragment = null;
            showDeviceListFragment(true);
            return;
        }
        Log.e("AtvRemote.CrRmtActivity", "Should not recreate current fragment for landscape.");
    }

    /**
     * Runs at the start of every onResume. Without coarse location permission, the activity hands
     * over to MD_FirstRunActivity and finishes; 0 is PackageManager.PERMISSION_GRANTED.
     */
    private void checkLocationPermission() {
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            granted = false;
        }
        if (!granted) {
            Log.w("AtvRemote.CrRmtActivity", "No location permission at run time. Rolling back to MD_FirstRunActivity.");
            startActivity(new Intent(this, MD_FirstRunActivity.class));
            finish();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        Handler handler;
        // Positions 0 to 2 open the remote in that layout mode. Position 3 shows the connecting
        // screen when a device is saved and the device list otherwise. Position 4 opens help after
        // 250 ms, but only if the drawer is not locked by then. Other positions are ignored.
        switch (position) {
            case 0:
                showRemoteInput(0);
                return;
            case 1:
                showRemoteInput(1);
                return;
            case 2:
                showRemoteInput(2);
                return;
            case 3:
                if (TosPreferences.getSelectedDevice(this) != null) {
                    showConnectingFragment(false);
                    return;
                } else {
                    showDeviceListFragment(false);
                    return;
                }
            case 4:
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!drawerLocked)
                            ConnectingHelper.showHelp(CoreRemoteActivity.this);
                    }
                }, 250);
                return;
            default:
                return;
        }
    }

    @Override
    public void onHubSelected(DeviceEndpoint newDevice) {
        this.selectedDevice = newDevice;
        TosPreferences.setSelectedDevice(this, this.selectedDevice);
        bindClientService();
        logDeviceAction(this, R.string.category_device_list, R.string.action_device_selected, TosPreferences.getSelectedDevice(this));
    }

    private void updateNavigationState(int position) {
        // Drawer selection is skipped while hidden or before the drawer fragment has a view.
        if (!this.isVisible || !isFragmentActive(this.navigationDrawer)) {
            return;
        }
        this.navigationDrawer.selectItem(position);
    }


    private void bindClientService() {
        // The service is started as well as bound, so its life is not tied to the binding alone;
        // serviceBound prevents a second bind. Flag 1 is Context.BIND_AUTO_CREATE.
        this.serviceIntent = new Intent(this, ClientListenerService.class);
        ContextCompat.startForegroundService(this, this.serviceIntent);
        if (!this.serviceBound) {
            bindService(this.serviceIntent, this.serviceConnection, 1);
        }
        // Code 5 marks a bind in progress until onServiceConnected replaces it with 6. A second
        // call after the service arrived leaves the code alone.
        if (this.clientService == null) {
            this.connectionState = 5;
        }
        refreshConnectionState();
    }

    /**
     * While the activity is hidden the request is dropped and currentFragment cleared, so the next
     * show* call always performs a switch. The body sits in a try, so a transaction the fragment
     * manager refuses, for example after state was saved, is only printed.
     */
    private void switchFragment(Fragment fragment) {
        try {
            if (!this.isVisible) {
                Log.w("AtvRemote.CrRmtActivity", "Called switchFragment() when activity is not visible.");
                this.currentFragment = null;
                return;
            }
            this.currentFragment = fragment;
            if (this.currentFragment instanceof RemoteInputFragment) {
                showRemoteScreen();
            } else if (isSelectionFragment()) {
                setScreenOrientation(-1);
            } else {
                setScreenOrientation(7);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content, this.currentFragment).commit();
            // The title and menu are refreshed after the commit because both read currentFragment,
            // which now points at the new screen.
            refreshTitleAndMenu();
            updateFragmentState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFragmentState() {
        if (!(this.currentFragment instanceof HubListFragment) && !(this.currentFragment instanceof RemoteInputFragment) && !(this.currentFragment instanceof ConnectingFragment)) {
            boolean z = this.currentFragment instanceof PairingFragment;
        }
    }

    private void setScreenOrientation(int orientation) {
    }

    /**
     * Clears pending handler work and queues message 2, switching voice off one second later
     * unless sendConnectMessage replaces it first.
     */
    private void scheduleDelayedStop() {
        this.delayHandler.removeCallbacksAndMessages((Object) null);
        this.delayHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Pushes the current code into the connecting screen only when it is the visible, current
     * fragment.
     */
    private void updateConnectingFragment() {
        if (this.isVisible && isFragmentActive(this.connectingFragment) && (this.currentFragment instanceof ConnectingFragment)) {
            this.connectingFragment.setConnectionState(getConnectionState());
        }
    }

    private void refreshTitleAndMenu() {
        updateTitle();
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the visible menu items
        // follow the new fragment.
        invalidateOptionsMenu();
    }

    /**
     * Starts from the default title and overrides it per fragment. The remote screen with a saved
     * device shows the device name, and the device list shows the select prompt. The connecting
     * screen shows the connecting title for code 2 and the device name for code 1. Example:
     * connecting screen with code 4 keeps the default title.
     */
    private void updateTitle() {
        String newTitle = getString(R.string.action_bar_title_default);

        if (this.currentFragment instanceof RemoteInputFragment) {

            DeviceEndpoint dev = TosPreferences.getSelectedDevice(this);
            if (dev != null) {
                newTitle = getString(R.string.action_bar_title_connected_to, new Object[]{dev.getDisplayName()});
                if (this.showConnectedToast) {
                    Toast.makeText(this, "Connected with Android TV", Toast.LENGTH_SHORT).show();
                    this.showConnectedToast = false;
                }

            }
        }
        if (this.currentFragment instanceof HubListFragment) {
            newTitle = getString(R.string.action_bar_title_select);
        }
        if (this.currentFragment instanceof ConnectingFragment) {
            if (getConnectionState() == 2) {
                newTitle = getString(R.string.action_bar_title_connecting);

            } else if (getConnectionState() == 1) {
                DeviceEndpoint dev2 = TosPreferences.getSelectedDevice(this);
                if (dev2 != null) {
                    newTitle = getString(R.string.action_bar_title_connected_to, new Object[]{dev2.getDisplayName()});
                }
            }
        }
        setActionBarTitle(newTitle);
    }

    private void setActionBarTitle(String title) {
        // The title is stored even when no action bar exists, so setupActionBar can apply it once
        // the menu is created. Setting an equal title again is skipped.
        if (!TextUtils.equals(title, this.currentTitle)) {
            this.currentTitle = title;
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    private void updateNavigationConnection(int state) {
        // Like updateNavigationState, this is skipped while hidden or before the drawer fragment
        // has a view.
        if (!this.isVisible || !isFragmentActive(this.navigationDrawer)) {
            return;
        }
        this.navigationDrawer.updateConnectionState(state);
    }

    private void sendInputMode(int mode) {
        // Pushes layout modes 0 to 2 to the remote fragment only when it is active and current and
        // the activity is visible. Any other mode value is ignored.
        if (!this.isVisible || !isFragmentActive(this.remoteInputFragment) || !(this.currentFragment instanceof RemoteInputFragment)) {
            return;
        }
        switch (mode) {
            case 0:
                this.remoteInputFragment.setLayoutMode(0);
                return;
            case 1:
                this.remoteInputFragment.setLayoutMode(1);
                return;
            case 2:
                this.remoteInputFragment.setLayoutMode(2);
                return;
            default:
                return;
        }
    }

    private void showRemoteScreen() {
        if (this.currentFragment instanceof RemoteInputFragment) {
            int mode = this.connectionMode;
            if (mode == 0 || mode == 1) {

                setScreenOrientation(-1);
                return;
            } else if (mode != 2) {
                setScreenOrientation(7);
                return;
            } else {
                setScreenOrientation(6);
                return;
            }
        }
        Log.e("AtvRemote.CrRmtActivity", "Current fragment is not the RemoteInputFragment");
    }

    /**
     * Central reaction to a connection code. The drawer's connection indicator is updated first
     * for every code. The connecting screen and the title are refreshed last for every code.
     */
    private void onConnectionStateChanged(int state) {
        updateNavigationConnection(state);
        switch (state) {
            // Code 3 keeps the remote screen and only highlights drawer item 3. On any other
            // screen it forgets the device and clears the IME state.
            case 3:
                this.isConnected = false;
                if (this.currentFragment instanceof RemoteInputFragment) {
                    updateNavigationState(3);
                } else {
                    clearCurrentDevice();
                    clearInputState();
                }
                break;
            case 1:
                // Code 1 highlights the drawer entry that matches the current layout mode.
                switch (this.connectionMode) {
                    case 0:
                        updateNavigationState(0);
                        break;
                    case 1:
                        updateNavigationState(1);
                        break;
                    case 2:
                        updateNavigationState(2);
                        break;
                    default:
                        break;
                }
                // A code 1 reached before configuration finishes leaves voice alone;
                // onConfigureSucceeded sends the connect message itself later.
                if (this.isVisible && this.isConnected) {
                    sendConnectMessage();
                }
                break;
            case 4:
                this.isConnected = false;
                clearInputState();
                break;
            // Codes 5 and 6 are transitional bind states and change nothing beyond the indicator
            // and title.
            case 5:
            case 6:
                break;
            case 7:
                this.isConnected = false;
                clearInputState();
                break;
            // Code 2 is the only code getConnectionState can produce that reaches this branch.
            default:
                updateNavigationState(3);
                break;
        }
        if (this.currentFragment instanceof ConnectingFragment) {
            updateConnectingFragment();
        }
        updateTitle();
    }

    /**
     * Cancels an ongoing voice session on the service; without a service nothing happens.
     */
    public void stopVoice() {
        if (this.clientService != null) {
            this.clientService.cancelVoice();
        }
    }

    /**
     * Clears any pending delayed stop and queues message 1 at once. The handler then enables voice
     * only if a service is attached and isConnected is true.
     */
    public void sendConnectMessage() {
        this.delayHandler.removeCallbacksAndMessages((Object) null);
        this.delayHandler.sendEmptyMessage(1);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // FLAG_DISMISS_KEYGUARD | FLAG_SHOW_WHEN_LOCKED
        getWindow().addFlags(4718592);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then backs out of pairing to the connecting screen. On
        // the remote screen the fragment may consume back; if it does not, and on any other
        // non-connecting screen, the service is stopped before leaving. On the connecting screen,
        // back leaves only while connecting; otherwise it re-dispatches the current code.
        if (this.navigationDrawer.isDrawerOpen()) {
            this.navigationDrawer.setDrawerOpen(false);
        } else if (this.currentFragment instanceof PairingFragment) {
            showConnectingFragment(false);
        } else if (!(this.currentFragment instanceof ConnectingFragment)) {
            if (!(this.currentFragment instanceof RemoteInputFragment) || !((RemoteInputFragment) this.currentFragment).handleBackPress()) {
                stopService(new Intent(this, ClientListenerService.class));
                super.onBackPressed();
            }
        } else if (getConnectionState() == 2) {
            super.onBackPressed();
        } else {
            onConnectionStateChanged(getConnectionState());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The remote screen is rebuilt from scratch by clearing the cached fragment, with
        // skipImeUpdate set so the next onShowIme keeps the stored editor state. The selection
        // screens are replaced with fresh instances, and the pairing screen is left as is.
        if (this.currentFragment instanceof RemoteInputFragment) {
            showRemoteScreen();
            this.remoteInputFragment = null;
            this.skipImeUpdate = true;
            showRemoteInput(this.connectionMode);
        } else if (isSelectionFragment()) {
            recreateFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without accepted terms, the activity hands off to MD_FirstRunActivity and returns before
        // any views, fragments or receivers are set up.
        if (!TosPreferences.isTosAccepted(this)) {
            Log.e("AtvRemote.CrRmtActivity", "Creating CoreRemoteActivity but TOS has not been acknowledged");
            startActivity(new Intent(this, MD_FirstRunActivity.class));
            finish();
            return;
        }
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays on while the
        // remote is open.
        getWindow().addFlags(128);
        LocaleHelper.setLocale(AppPrefs.getInstance().getString("lang_pref", "", this), this);
        setContentView(R.layout.activity_remote);
        this.utilsHelper = PasswordPrefs.getInstance(this);
        this.prefs = new TvRemotePrefs(this);
        this.shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.ad_loader);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Hides the bottom layout when MD_SplashActivity.adsSkipped is set.
        if (MD_SplashActivity.adsSkipped) {
            this.bottomLayout.setVisibility(View.GONE);
        }

        this.connectionMode = TosPreferences.getConnectionMode(this);
        // The drawer fragment comes from the layout rather than being created here. setUp below
        // and several callbacks use it without a null check.
        this.navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.rootView = this.drawerLayout;
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.action_bar_text_color));
        this.drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.action_bar_background));
        setSupportActionBar(this.toolbar);
        this.navigationDrawer.setUp(this.drawerLayout, getSupportActionBar(), drawerLocked);
        // After recreation the fragment manager has already restored the previous content
        // fragment, so it is picked up here rather than created again; on a fresh start it is
        // null.
        this.currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
        }
        try {
            this.connectingFragment = (ConnectingFragment) this.currentFragment;
        } catch (ClassCastException e4) {
            Toast.makeText(this, "Opps something went wrong please try again LIne number 529 CoreRemote ACT", Toast.LENGTH_LONG).show();
        } catch (Exception e5) {
            Toast.makeText(this, "Opps something went wrong please try again Line number 529 CoreRemote ACT", Toast.LENGTH_LONG).show();
        }
        // A restored fragment is stored in its matching cache field, so later show* calls reuse it
        // instead of creating a duplicate.
        if (this.currentFragment != null) {
            refreshTitleAndMenu();
            updateFragmentState();
            if (this.currentFragment instanceof HubListFragment) {
                this.deviceListFragment = (HubListFragment) this.currentFragment;
            } else if (this.currentFragment instanceof RemoteInputFragment) {
                this.remoteInputFragment = (RemoteInputFragment) this.currentFragment;
            } else if (this.currentFragment instanceof ConnectingFragment) {
                this.connectingFragment = (ConnectingFragment) this.currentFragment;
            } else if (this.currentFragment instanceof PairingFragment) {
                this.pairingFragment = (PairingFragment) this.currentFragment;
            }
            if (this.currentFragment instanceof RemoteInputFragment) {
                showRemoteScreen();
            } else {
                setScreenOrientation(7);
            }
        }
        // The eight local receivers below turn in-app broadcasts into key sends; onDestroy
        // unregisters each of them.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.volumeDownReceiver, new IntentFilter(getResources().getString(R.string.volume_down_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.powerOffReceiver, new IntentFilter(getResources().getString(R.string.power_off_intent_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.avSwitchReceiver, new IntentFilter(getResources().getString(R.string.av_tv_intent_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.numberReceiver, new IntentFilter(getResources().getString(R.string.numbers_intent_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.volumeDownKeyReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.volumeDownStopReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent_new)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.muteReceiver, new IntentFilter(getResources().getString(R.string.stop_mute_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.zeroReceiver, new IntentFilter(getResources().getString(R.string.stop_zero_btn_broadcast_intent)));
    }

    /**
     * The stop extra picks the second argument sent with the power key. True sends it with 1, and
     * false or a missing extra sends it with 0.
     */
    private final BroadcastReceiver powerOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean isStop = intent.getBooleanExtra(getResources().getString(R.string.stop_power_off_intent), false);
            if (isStop) {
                sendPowerOffKey();
            } else {
                sendPowerOff();
            }
        }
    };
    /**
     * 170 is KeyEvent.KEYCODE_TV. The two calls send that key first with 0 and then with 1, the
     * same pairing onKeyDown and onKeyUp use.
     */
    private final BroadcastReceiver avSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendNotifyMessage();
            sendNumberKey(KeyEvent.KEYCODE_TV);
        }
    };
    private final BroadcastReceiver muteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendMute();
        }
    };
    private final BroadcastReceiver numberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Values 0 to 9 send the matching digit key, 10 mute, 11 channel up and 12 channel
            // down; any other value is ignored. A missing extra reads as 0 and sends the 0 key.
            // Example: 11 sends KEYCODE_CHANNEL_UP with 0 as the second argument.
            int positionNumber = intent.getIntExtra(getResources().getString(R.string.number_value_intent), 0);
            switch (positionNumber) {
                case 0:
                    sendKeyCode(KeyEvent.KEYCODE_0);
                    break;
                case 1:
                    sendKeyCode(KeyEvent.KEYCODE_1);
                    break;
                case 2:
                    sendKeyCode(KeyEvent.KEYCODE_2);
                    break;
                case 3:
                    sendKeyCode(KeyEvent.KEYCODE_3);
                    break;
                case 4:
                    sendKeyCode(KeyEvent.KEYCODE_4);
                    break;
                case 5:
                    sendKeyCode(KeyEvent.KEYCODE_5);
                    break;
                case 6:
                    sendKeyCode(KeyEvent.KEYCODE_6);
                    break;
                case 7:
                    sendKeyCode(KeyEvent.KEYCODE_7);
                    break;
                case 8:
                    sendKeyCode(KeyEvent.KEYCODE_8);
                    break;
                case 9:
                    sendKeyCode(KeyEvent.KEYCODE_9);
                    break;
                case 10:
                    sendKeyCode(KeyEvent.KEYCODE_MUTE);
                    break;
                case 11:
                    sendKeyCode(KeyEvent.KEYCODE_CHANNEL_UP);
                    break;
                case 12:
                    sendKeyCode(KeyEvent.KEYCODE_CHANNEL_DOWN);
                    break;
            }
        }
    };
    private final BroadcastReceiver zeroReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same value table as numberReceiver, but sends through sendNumberKey, so
            // each key goes out with 1 as the second argument where numberReceiver uses 0.
            int positionNumber = intent.getIntExtra(getResources().getString(R.string.number_value_intent), 0);
            switch (positionNumber) {
                case 0:
                    sendNumberKey(KeyEvent.KEYCODE_0);
                    break;
                case 1:
                    sendNumberKey(KeyEvent.KEYCODE_1);
                    break;
                case 2:
                    sendNumberKey(KeyEvent.KEYCODE_2);
                    break;
                case 3:
                    sendNumberKey(KeyEvent.KEYCODE_3);
                    break;
                case 4:
                    sendNumberKey(KeyEvent.KEYCODE_4);
                    break;
                case 5:
                    sendNumberKey(KeyEvent.KEYCODE_5);
                    break;
                case 6:
                    sendNumberKey(KeyEvent.KEYCODE_6);
                    break;
                case 7:
                    sendNumberKey(KeyEvent.KEYCODE_7);
                    break;
                case 8:
                    sendNumberKey(KeyEvent.KEYCODE_8);
                    break;
                case 9:
                    sendNumberKey(KeyEvent.KEYCODE_9);
                    break;
                case 10:
                    sendNumberKey(KeyEvent.KEYCODE_MUTE);
                    break;
                case 11:
                    sendNumberKey(KeyEvent.KEYCODE_CHANNEL_UP);
                    break;
                case 12:
                    sendNumberKey(KeyEvent.KEYCODE_CHANNEL_DOWN);
                    break;
            }
        }
    };
    private final BroadcastReceiver volumeDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // True sends volume down and false or missing sends volume up, both with 0 and without
            // touching isConnected.
            Boolean isVolumeDown = intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if (isVolumeDown) {
                sendVolumeDownDirect();
            } else {
                sendVolumeUpDirect();
            }
        }
    };
    private final BroadcastReceiver volumeDownKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same choice as volumeDownReceiver, but both keys go out with 1 as the second
            // argument.
            Boolean isVolumeDown = intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if (isVolumeDown) {
                sendVolumeDown();
            } else {
                sendVolumeUp();
            }
        }
    };
    private final BroadcastReceiver volumeDownStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Always sends volume down with 1, whatever the intent carries.
            sendVolumeDown();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_remote_menu, menu);
        // The action bar is set up only after inflation, so the stored title is reapplied each
        // time the menu is rebuilt.
        setupActionBar();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the eight local receivers first. If onStop ran, voice is scheduled off, the
        // device forgotten and the code forced to 7, so onConnectionStateChanged clears the IME
        // state. The service is then stopped and Bluetooth switched off last. A
        // NullPointerException in the first block is swallowed.
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(this.volumeDownReceiver);
        localBroadcastManager.unregisterReceiver(this.powerOffReceiver);
        localBroadcastManager.unregisterReceiver(this.avSwitchReceiver);
        localBroadcastManager.unregisterReceiver(this.numberReceiver);
        localBroadcastManager.unregisterReceiver(this.volumeDownKeyReceiver);
        localBroadcastManager.unregisterReceiver(this.volumeDownStopReceiver);
        localBroadcastManager.unregisterReceiver(this.muteReceiver);
        localBroadcastManager.unregisterReceiver(this.zeroReceiver);
        try {
            if (!this.isStopped.booleanValue()) {
                scheduleDelayedStop();
                this.currentFragment = null;
                clearCurrentDevice();
                this.connectionState = 7;
                onConnectionStateChanged(getConnectionState());
                clearInputState();
            }
            stopService(new Intent(this, ClientListenerService.class));
        } catch (NullPointerException e) {
        }
        try {
            setBluetoothEnabled(false);
        } catch (Exception e2) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside the remote screen all keys take the normal path.
        if (!(this.currentFragment instanceof RemoteInputFragment)) {
            return super.onKeyDown(keyCode, event);
        }
        // 24 and 25 are KeyEvent.KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN. On the remote screen
        // they go to the TV with 0 here and 1 in onKeyUp. They are consumed even when nothing is
        // connected, so the phone's own volume never changes on that screen.
        switch (keyCode) {
            case 24:
            case 25:
                if (this.clientService != null && this.isConnected) {
                    this.clientService.sendKey(keyCode, 0);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!(this.currentFragment instanceof RemoteInputFragment)) {
            return super.onKeyUp(keyCode, event);
        }
        switch (keyCode) {
            case 24:
            case 25:
                if (this.clientService != null && this.isConnected) {
                    this.clientService.sendKey(keyCode, 1);
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item acts only when its fragment is active but still returns true; unknown
        // items return false for the default handling.
        switch (item.getItemId()) {
            case R.id.menu_action_keyboard:
                if (isFragmentActive(this.remoteInputFragment)) {
                    this.remoteInputFragment.toggleIme();
                }
                logAction(this, R.string.category_button, R.string.action_keyboard);
                return true;
            case R.id.menu_action_premium:
                if (isFragmentActive(remoteInputFragment)) {
                    AnalyticsUtils.logEvent(CoreRemoteActivity.this, "openPremiumActivityFromSixDigitsRemote");
                    // A missing preference counts as true and opens the video premium screen. Both
                    // premium screens receive the caller name in checkActivity.
                    if (prefs.getBoolean("videoPremium_RemoteScreenIcon", true)) {

                        Intent intent = new Intent(this, PremiumScreenActivity_Video.class);
                        intent.putExtra("checkActivity", "CoreRemoteActivity");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, PremiumScreenActivity_Picture.class);
                        intent.putExtra("checkActivity", "CoreRemoteActivity");
                        startActivity(intent);

                    }
                }
                return true;
            case R.id.menu_action_refresh:
                if (isFragmentActive(this.deviceListFragment)) {
                    this.deviceListFragment.startScan();
                }
                logAction(this, R.string.category_button, R.string.action_refresh);
                return true;
            case R.id.menu_action_themes:
                if (isFragmentActive(this.remoteInputFragment)) {
                    startActivity(new Intent(this, Theme_selector_activity.class));
                }
                return true;
            case R.id.menu_info_icon:
                showConnectionIssueDialog();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        // If the user just went to app settings from the microphone snackbar, the preference set
        // there makes pause skip everything. isVisible then stays true, and the binding and
        // receiver remain until onResume resets the preference.
        super.onPause();

        if (AppPrefs.getInstance().getBoolean(getResources().getString(R.string.permission_dialoug_pref), false, getApplicationContext()))
            return;
        this.isVisible = false;
        // A running voice input is cancelled so it does not continue while the remote is hidden.
        if (isFragmentActive(this.remoteInputFragment) && this.remoteInputFragment.isRemoteConnected()) {
            this.remoteInputFragment.cancelVoiceInput();
        }
        // Voice is turned off one second later and the binding released. clientService itself
        // stays set, so onResume can send the connect message again.
        if (this.clientService != null) {
            scheduleDelayedStop();
            if (this.serviceBound) {
                unbindService(this.serviceConnection);
                this.serviceBound = false;
            }
        }
        // With keepServiceAlive unset, pausing also stops the service started by
        // bindClientService.
        if (!TosPreferences.keepServiceAlive && this.serviceIntent != null) {
            stopService(this.serviceIntent);
        }
        // On Android 12 and later without BLUETOOTH_CONNECT the receiver was never registered.
        // Unregistering it then throws, which the empty catch absorbs.
        try {
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Items are only ever made visible here. invalidateOptionsMenu re-runs
        // onCreateOptionsMenu, which inflates a fresh menu, so each screen starts from the menu
        // resource's defaults. The connecting screen keeps those defaults.
        if (this.currentFragment instanceof ConnectingFragment) {
        } else {
            if (this.currentFragment instanceof RemoteInputFragment) {
                menu.findItem(R.id.menu_action_keyboard).setVisible(true);
                menu.findItem(R.id.menu_action_themes).setVisible(true);
                menu.findItem(R.id.menu_action_premium).setVisible(true);

            }

            if (this.currentFragment instanceof HubListFragment) {
                menu.findItem(R.id.menu_action_refresh).setVisible(true);
                menu.findItem(R.id.menu_info_icon).setVisible(true);
            }

        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // granted starts true only if there is at least one result, and any denial clears it.
            // Example: code 1211 with both results granted turns Bluetooth on. A denial, or an
            // empty array from a cancelled request, shows the toast instead, as does every other
            // request code.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (requestCode == 1211 && granted) {
                setBluetoothEnabled(true);
            } else {
                try {
                    Toast.makeText(this, "Please grant Permission", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs first and may finish the activity. The activity is then marked
        // visible before any state is dispatched, since many updates are skipped while isVisible
        // is false.
        checkLocationPermission();
        this.isVisible = true;
        // On Android 12 and later, the connectivity receiver is registered only with
        // BLUETOOTH_CONNECT granted, because it also listens for adapter state changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                registerReceiver(this.connectivityReceiver, intentFilter);
            }
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            registerReceiver(this.connectivityReceiver, intentFilter);
        }


        // Forces the next refreshConnectionState to dispatch, so screens rebuilt while paused
        // receive the current code.
        this.lastConnectionState = 0;

        // Re-enables voice if a service is still attached, cancelling any stop queued by onPause.
        if (this.clientService != null) {
            sendConnectMessage();
        }


        // Clears the flag set by the microphone snackbar, so the next onPause tears down normally
        // again.
        AppPrefs.getInstance().putBoolean(getResources().getString(R.string.permission_dialoug_pref), Boolean.FALSE, getApplicationContext());

        // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED. With the navigation icon removed and the
        // toggle's indicator disabled, the drawer cannot be opened by swipe or by the toolbar.
        drawerLayout.setDrawerLockMode(1);
        toolbar.setNavigationIcon(null);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        try {
            getSupportActionBar().setHomeButtonEnabled(false);

        } catch (Exception e) {
        }
        // Once the dont_show_again box has been ticked in the Bluetooth dialog, this check is
        // skipped on every later resume.
        if (!AppPrefs.getInstance().getBoolean(getResources().getString(R.string.dont_show_again_pref), false, getApplicationContext())) {
            try {
                checkBluetooth();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isStopped = false;
        if (this.bluetoothDialog != null && this.bluetoothDialog.isShowing()) {
            this.bluetoothDialog.dismiss();
        }
    }

    /**
     * Backs ImeInfoProvider: the input fragment reads and writes, through these three methods, the
     * editor state stored from onShowIme.
     */
    @Override
    public EditorInfo getEditorInfo() {
        return this.editorInfo;
    }

    @Override
    public ExtractedText getExtractedText() {
        return this.extractedText;
    }

    @Override
    public void setExtractedText(ExtractedText extractedText) {
        this.extractedText = extractedText;
    }

    /**
     * Dispatches only on change. Example: two calls in a row while the service reports CONNECTED
     * both give 1, so onConnectionStateChanged runs once.
     */
    public void refreshConnectionState() {
        int newConnectionState = getConnectionState();
        if (this.lastConnectionState != newConnectionState) {
            this.lastConnectionState = newConnectionState;
            onConnectionStateChanged(newConnectionState);
        }
    }

    /**
     * Called for codes 3, 4 and 7, on pairing cancel and on destroy. Besides wiping the stored IME
     * state, it resets the service's input and highlights drawer item 3, the connection entry.
     */
    public void clearInputState() {
        this.extractedText = null;
        this.editorInfo = null;
        this.skipImeUpdate = false;
        if (this.clientService != null) {
            this.clientService.resetInput();
        }
        this.navigationDrawer.selectItem(3);
    }

    public void showConnectionIssueDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.connection_issuedialog);
        try {
            // ColorDrawable(0) is fully transparent, so only the custom layout's own background
            // shows; any failure here is printed and the dialog still opens.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView okTV = (TextView) dialog.findViewById(R.id.tvOk);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void checkBluetooth() {
        // On Android 12 and later with BLUETOOTH_CONNECT granted, Bluetooth is turned on directly
        // without asking. Otherwise an adapter that exists but is off gets a non-cancelable dialog
        // offering to turn it on. A checkbox in it stores dont_show_again, which stops onResume
        // from calling this.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0) {
                setBluetoothEnabled(true);
                return;
            }
        }

        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                // An older dialog still showing is dismissed first, so two are never stacked.
                if (this.bluetoothDialog != null && this.bluetoothDialog.isShowing()) {
                    this.bluetoothDialog.dismiss();
                }
                this.bluetoothDialog = new Dialog(this);
                try {
                    this.bluetoothDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                } catch (Exception e) {
                }
                this.bluetoothDialog.setCancelable(false);
                // 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
                // setContentView, which is why this comes first.
                this.bluetoothDialog.requestWindowFeature(1);
                this.bluetoothDialog.setContentView(R.layout.bluetooth_dialoug);
                TextView textOff = (TextView) this.bluetoothDialog.findViewById(R.id.turn_off_bluetooth);
                TextView textOn = (TextView) this.bluetoothDialog.findViewById(R.id.turn_on_bluetooth);
                ((CheckBox) this.bluetoothDialog.findViewById(R.id.dont_show_again)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AppPrefs.getInstance().putBoolean(CoreRemoteActivity.this.getResources().getString(R.string.dont_show_again_pref), isChecked, CoreRemoteActivity.this.getApplicationContext());
                    }
                });
                textOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On Android 12 and later this may request the Bluetooth permissions
                        // instead; onRequestPermissionsResult retries on grant.
                        CoreRemoteActivity.this.setBluetoothEnabled(true);

                        CoreRemoteActivity.this.bluetoothDialog.dismiss();
                    }
                });
                textOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CoreRemoteActivity.this.bluetoothDialog.dismiss();
                    }
                });
                this.bluetoothDialog.show();
            } else if (bluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0) {
                        bluetoothAdapter.disable();
                    }
                }

                this.bluetoothDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Toast.makeText(CoreRemoteActivity.this, "blutothoth Dialoug dismiss", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

    }

    private void showConnectingFragment(boolean force) {
        // Switches only when the connecting screen is not current or force is set, reusing the
        // cached instance; otherwise it just pushes the current code into it. Voice is scheduled
        // off whenever a switch happens.
        if (!(this.currentFragment instanceof ConnectingFragment) || force) {
            if (this.connectingFragment == null) {
                this.connectingFragment = new ConnectingFragment();
            }
            scheduleDelayedStop();

            switchFragment(this.connectingFragment);
        } else {
            updateConnectingFragment();
        }
    }

    private void showDeviceListFragment(boolean force) {
        // Switches only when the list is not current or force is set; no state is pushed when it
        // is already shown.
        if (!(this.currentFragment instanceof HubListFragment) || force) {
            if (this.deviceListFragment == null) {
                this.deviceListFragment = new HubListFragment();
            }
            this.selectCounter = 0;
            switchFragment(this.deviceListFragment);
        }
    }

    private void showRemoteInput(int inputMode) {
        // The mode is saved first, so a later onCreate restores it. A cached fragment gets the
        // mode through sendInputMode, which acts only if it is already the visible remote screen;
        // otherwise a new fragment is created. The service may still be null, and the fragment is
        // then given null. Voice is requested on before the switch.
        this.connectionMode = inputMode;
        TosPreferences.setConnectionMode(this, this.connectionMode);
        if (this.remoteInputFragment != null) {
            sendInputMode(this.connectionMode);
        } else {
            this.remoteInputFragment = new RemoteInputFragment();
        }
        this.remoteInputFragment.setInputConnection(this.clientService);
        sendConnectMessage();
        switchFragment(this.remoteInputFragment);
    }

    private boolean isSelectionFragment() {
        // The connecting screen and the device list are the two selection screens that
        // onConfigurationChanged replaces with fresh instances.
        if ((this.currentFragment instanceof ConnectingFragment) || (this.currentFragment instanceof HubListFragment)) {
            return true;
        }
        return false;
    }

    /**
     * Static logging helpers resolve a device before delegating to logDeviceAction: the saved
     * device for plain actions, and the client's device, or null for a null client, for service
     * events.
     */
    public static void logAction(Activity activity, int category, int action) {
        logDeviceAction(activity, category, action, TosPreferences.getSelectedDevice(activity));
    }

    public static void logClientAction(Activity activity, int category, int action, RemoteClient device) {
        logDeviceAction(activity, category, action, device != null ? device.getDevice() : null);
    }

    public static void logBuildProperty(Activity activity, int action, String label) {
    }

    public static void logDeviceAction(Activity activity, int category, int action, DeviceEndpoint device) {
    }

    @Override
    public void onPinSubmitted(String pin) {
        if (this.clientService != null) {
            this.clientService.submitPin(pin);
            this.utilsHelper.setPasswordConnected(true);

        }
        showConnectingFragment(false);
        logDeviceAction(this, R.string.category_pairing, R.string.action_pairing_completed, TosPreferences.getSelectedDevice(this));
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w("AtvRemote.CrRmtActivity", "Gms version is not current, notification shown");
        GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CoreRemoteActivity.this.finish();
            }
        });
    }

    public void showPairingFragment() {
        // The cached pairing fragment is reused, and nothing happens when pairing is already the
        // current screen.
        if (!(this.currentFragment instanceof PairingFragment)) {
            if (this.pairingFragment == null) {
                this.pairingFragment = new PairingFragment();
            }
            switchFragment(this.pairingFragment);
        }
    }

    @Override
    public void onSearching() {
        setActionBarTitle(getString(R.string.action_bar_title_no_devices));
    }

    /**
     * Returns false without side effects when no device is saved. Otherwise it starts and binds
     * the service and returns true, so callers such as the connectivity receiver fall back to
     * dispatching the code themselves only on false.
     */
    public boolean reconnectIfDevice() {
        if (TosPreferences.getSelectedDevice(this) == null) {
            return false;
        }
        bindClientService();
        return true;
    }

    @Override
    public void onPairingCancelled() {
        if (this.clientService != null) {
            this.clientService.cancelPairing();
            this.utilsHelper.setPasswordConnected(false);
        }
        clearCurrentDevice();
        clearInputState();
        logDeviceAction(this, R.string.category_pairing, R.string.action_pairing_cancelled, TosPreferences.getSelectedDevice(this));
    }

    /**
     * setDisplayOptions clears every display flag except the title before the up arrow is
     * re-enabled and the stored title reapplied.
     */
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);


        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(this.currentTitle);
    }

    /**
     * Returns the adapter's enable or disable result when it acts. It also returns true when the
     * adapter is already in the requested state or a permission request was issued instead. It
     * returns false when anything throws, including a missing adapter. Example: enable on Android
     * 12 and later without BLUETOOTH_SCAN requests both permissions with code 1211 and returns
     * true.
     */
    public boolean setBluetoothEnabled(boolean enable) {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isEnabled = bluetoothAdapter.isEnabled();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (enable && !isEnabled) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {

                        return bluetoothAdapter.enable();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"}, 1211);
                    }
                } else if (!enable && isEnabled) {
                    // Without BLUETOOTH_CONNECT nothing is disabled, and the method still reaches
                    // the final return true.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        return bluetoothAdapter.disable();
                    }
                }
            } else {
                if (enable && !isEnabled) {
                    return bluetoothAdapter.enable();
                }
                if (!enable && isEnabled) {
                    return bluetoothAdapter.disable();
                }
            }

            return true;
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * The key helpers call sendKey directly and rely on their catch when no service is attached.
     * This one catches only NullPointerException, so other exceptions reach the calling receiver.
     * 91 is KeyEvent.KEYCODE_MUTE.
     */
    public void sendMute() {
        try {
            this.clientService.sendKey(91, 1);
        } catch (NullPointerException e) {
        }
    }

    public void sendNotifyMessage() {
        try {
            this.clientService.sendKey(170, 0);
        } catch (Exception e) {
        }
    }

    /**
     * 26 is KeyEvent.KEYCODE_POWER, sent here with 0; sendPowerOffKey sends it with 1.
     */
    public void sendPowerOff() {
        try {
            this.clientService.sendKey(26, 0);
        } catch (Exception e) {
        }
    }

    public void sendPowerOffKey() {
        try {
            this.clientService.sendKey(26, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Sends any key code with 1 as the second argument, the value onKeyUp uses.
     */
    public void sendNumberKey(int keyCode) {
        try {
            this.clientService.sendKey(keyCode, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Sends any key code with 0 as the second argument, the value onKeyDown uses.
     */
    public void sendKeyCode(int keyCode) {
        try {
            this.clientService.sendKey(keyCode, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Volume down with 1; volume up below is the same with 24.
     */
    public void sendVolumeDown() {
        try {
            this.clientService.sendKey(25, 1);
        } catch (Exception e) {
        }
    }

    public void sendVolumeUp() {
        try {
            this.clientService.sendKey(24, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Checks for a service instead of catching, so an exception thrown inside sendKey reaches the
     * volume receiver.
     */
    public void sendVolumeDownDirect() {
        if (this.clientService != null) {
            this.clientService.sendKey(25, 0);
        }
    }

    public void sendVolumeUpDirect() {
        try {
            this.clientService.sendKey(24, 0);
        } catch (Exception e) {
        }
    }
}
