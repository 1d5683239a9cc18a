/*
 * Drives the connection to a TV at a given address and reports the outcome to a PairingCallback.
 * connect builds a RemoteConnection. If the address matches the last stored IP, it starts that
 * connection straight away; otherwise it first runs a PairingSession whose onPaired callback
 * starts it. While the session waits, a non-cancelable progress dialog is shown; the PIN request
 * or a three-second timer dismisses it. submitPin hands the user's PIN to that session, and a
 * successful connection stores the address as the last IP.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.widget.ProgressBar;

import base.BaseActivity;

import pairing.PairingListener;
import pairing.PairingSession;

import remote.RemoteConnection;
import remote.RemoteKeys;

import tvremote.LastDevicePrefs;
import tvremote.PairingCallback;

public class PairingController extends PairingBase {
    /**
     * Created anew on each connect call; sendKey does nothing until it exists.
     */
    private RemoteConnection connection;
    /**
     * Set only when pairing is needed. If it is null, submitPin throws inside its try block, so
     * the PIN is dropped with a printed stack trace.
     */
    private PairingSession pinSession;
    private final BaseActivity activity;
    ProgressDialog progressDialog;
    Handler handler;
    Runnable dismissRunnable;

    PairingController(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Target of the timer posted by showProgress. It dismisses and clears the dialog only while
     * the activity is alive and the dialog is still showing, so a dialog already closed by
     * onPinRequested is left alone.
     */
    private void dismissProgress() {if (!activity.isDestroyed()) {if (activity != null && progressDialog != null && progressDialog.isShowing()) {progressDialog.dismiss();progressDialog = null;}}}


    public void connect(String ipAddress, PairingCallback pairHandler) {
        // Connection events are forwarded to pairHandler; an SSL error reaches it as a generic
        // error string.
        connection = new RemoteConnection(this.activity, ipAddress, 6466, new RemoteConnection.Listener() {
            @Override
            public void onSslError() {
                pairHandler.onError("error");
                Log.d("remotecb", "SSl Error");
            }

            @Override
            public void onError(String error) {
                pairHandler.onError(error);
                Log.d("remotecb", "Error: " + error);
            }

            @Override
            public void onConnected() {
                pairHandler.onConnected();
                // Saving the address here is what lets the next connect to the same TV, in any
                // letter case, skip PIN pairing.
                LastDevicePrefs.getInstance(activity).setLastIp(ipAddress);
                Log.d("remotecb", "Connected");
            }
        });
        // A device that was paired last time is connected to directly; otherwise pair first.
        if (LastDevicePrefs.getInstance(this.activity).getLastIp().equalsIgnoreCase(ipAddress)) {
            connection.start();
        } else {
            // These listener methods share this controller's activity and progressDialog fields
            // with showProgress and dismissProgress.
            pinSession = new PairingSession(this.activity, ipAddress, new PairingListener() {
                @Override
                public void onPaired() {
                    try {
                        // A failure to start the connection after pairing is printed and is not
                        // passed on to pairHandler.
                        connection.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("remotecb", "Paired");
                }

                @Override
                public void onPinRequested() {
                    pairHandler.onPinRequested();
                    Log.d("remotecb", "Pin Requested");
                    // Closes the progress dialog once the TV asks for a PIN, so the user can type
                    // it.
                    new Thread(this::dismissProgressOnUiThread).start();
                }
                private void dismissProgressOnUiThread() {activity.runOnUiThread(this::dismissProgressDialog);}

                private void dismissProgressDialog() {
                    // Skips dismissal once the activity is destroyed and its window is gone.
                    if (activity.isDestroyed()) return;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                @Override
                public void onSessionCreated() {
                    Log.d("remotecb", "Session Created");
                    // Publishes the session socket so MD_Tv_PairingActivity can close it when the
                    // user backs out.
                    MD_Tv_PairingActivity.socket = pinSession.getSocket();
                    try {
                        // The dialog itself is built on the UI thread through runOnUiThread; the
                        // catch blocks only cover starting the thread.
                        new Thread(this::showProgressOnUiThread).start();
                    } catch (AndroidRuntimeException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                private void showProgressOnUiThread() {activity.runOnUiThread(this::showProgressDialog);}

                private void showProgressDialog() {showProgress();}

                @Override
                public void onError(String error) {
                    // Pairing errors go to the same callback as connection errors, so the activity
                    // treats both alike.
                    pairHandler.onError(error);
                }


            });
            pinSession.start();
        }
    }

    @SuppressLint("SuspiciousIndentation")
    public void sendKey(RemoteKeys.Key key, RemoteKeys.PressType direction) {
        // Keys are silently dropped until connect has created a connection.
        if (connection != null)
            connection.sendKey(key, direction);
    }

    public void submitPin(String pin) {
        try{
            // Called from background threads by the PIN listeners. Any exception, including a
            // missing session, is only printed.
            pinSession.submitPin(pin);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the UI thread via onSessionCreated. Each call replaces the dialog and the handler
     * fields with new ones.
     */
    public void showProgress() {
        try {
            progressDialog = new ProgressDialog(this.activity);
            progressDialog.setMessage("Connecting ....");
            // Not cancelable by back or outside taps; only the PIN request or the timer closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ProgressBar progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyle);
            // Tints the spinner's indeterminate drawable with a fixed color using SRC_IN.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#00b0ff"), PorterDuff.Mode.SRC_IN);
            progressDialog.setView(progressBar);
            progressDialog.show();
            handler = new Handler();
            // Dismiss the dialog automatically after three seconds.
            dismissRunnable = this::dismissProgress;
            // After 3000 ms dismissProgress runs, closing the dialog if nothing else has.
            handler.postDelayed(dismissRunnable, 3000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
