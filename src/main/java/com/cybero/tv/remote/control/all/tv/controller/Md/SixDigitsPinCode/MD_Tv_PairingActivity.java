/*
 * Shows a PIN entry screen while a PairingController connects to the TV whose address arrives in
 * the ipAddress extra. onCreate starts the connection. It wires the OK button to a scale animation
 * whose listener checks the six-digit PIN and submits it, and the cancel button to onBackPressed.
 * A successful connection opens MD_Tv_RemoteInputActivity with the same address and finishes this
 * screen; an error shows a toast and goes back. The static socket is shared with
 * PairingController, which stores the pairing session's socket in it so that going back can close
 * it.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import base.BaseActivity;

import ads.AdManager;

import tvremote.LastDevicePrefs;
import tvremote.PairingCallback;

import java.io.IOException;
import java.net.Socket;

public class MD_Tv_PairingActivity extends BaseActivity {
    /**
     * Static, so PairingController can store the pairing session's socket here and closeSocket can
     * reach it without an activity instance.
     */
    public static Socket socket = null;
    PairingController pairingController;
    TvRemotePrefs remoteConfig;

    /**
     * Closes and clears the shared socket. A null socket makes this a no-op, and if close throws
     * IOException the field keeps its old value.
     */
    private static void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    Animation pinAnimation;

    private void startPinAnimation(EditText pin, View v) {
        // Each OK tap sets a new listener, replacing the earlier one, before the button's
        // animation starts.
        pinAnimation.setAnimationListener(new PinAnimationListener(this, pin));
        findViewById(R.id.pairing_ok).startAnimation(pinAnimation);

    }

    private void onCancelClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The socket is closed on a separate thread, so back navigation does not wait for the
        // close to finish.
        new Thread(MD_Tv_PairingActivity::closeSocket).start();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_tv_pairingactivity);
        remoteConfig = new TvRemotePrefs(this);
        AdManager.pairingActive = true;
        pairingController = new PairingController(this);
        pinAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        // May be null if the caller left out the extra. It is passed unchecked to connect and
        // later forwarded to the remote screen.
        String ipAddress = getIntent().getStringExtra("ipAddress");


        // Each result is posted to the UI thread through runOnUiThread before it shows a toast,
        // navigates back or starts an activity.
        pairingController.connect(ipAddress, new PairingCallback() {

            @Override
            public void onConnected() {
                new Thread(this::goToRemoteInputOnUi).start();
            }

            private void goToRemoteInputOnUi() {
                runOnUiThread(this::goToRemoteInput);
            }

            private void goToRemoteInput() {
                openRemoteInput();
            }

            @Override
            public void onPinRequested() {
            }

            @Override
            public void onError(String error) {
                new Thread(this::handleConnectionFailureOnUi).start();

            }

            private void handleConnectionFailureOnUi() {runOnUiThread(this::handleConnectionFailure);}

            private void handleConnectionFailure() {
                // A failed connection overwrites the remembered last IP with a fixed value.
                // Because PairingController.connect connects directly only when the address equals
                // the stored IP, the next attempt to this TV goes through PIN pairing again.
                LastDevicePrefs.getInstance(MD_Tv_PairingActivity.this).setLastIp("192.168.1.1");
                Toast.makeText(MD_Tv_PairingActivity.this,"oops",Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
        final EditText pin = findViewById(R.id.pairing_pin);
        pin.requestFocus();
        // Keeps the soft keyboard visible so the PIN can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The PIN is not read here. PinAnimationListener checks and sends it when the button's
        // animation ends.
        findViewById(R.id.pairing_ok).setOnClickListener(view -> startPinAnimation(pin, view));
        findViewById(R.id.pairing_cancel).setOnClickListener(this::onCancelClicked);
    }

    /**
     * Forwards the same ipAddress extra and finishes, so backing out of the remote screen does not
     * return to pairing.
     */
    public void openRemoteInput() {
        startActivity(new Intent(this, MD_Tv_RemoteInputActivity.class)
                .putExtra("ipAddress", getIntent().getStringExtra("ipAddress")));
        finish();
    }
}
