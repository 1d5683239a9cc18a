/*
 * Turns on-screen remote buttons into key commands sent over the TV connection that RemoteManager
 * already holds. Each click is mapped in onClick from a view id to a key name such as "KEY_VOLUP".
 * sendRemoteKey wraps that name in a JSON remote-control message and sends it through the shared
 * connection, doing nothing if no connection exists. The number-pad button instead toggles between
 * the number layout and the arrow-button layout. Leaving with the system back action disconnects
 * the shared connection.
 */
package com.cybero.tv.remote.control.all.tv.controller.SamsungTvRemote;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybero.tv.remote.control.all.tv.controller.R;

import base.BaseActivity;

import tvconnection.RemoteManager;

public class Md_SamsungRemoteActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onBackPressed() {
        // Closes the shared connection opened by the device list, so a later visit must connect
        // again.
        RemoteManager.getInstance().disconnect();
        super.onBackPressed();
    }

    private RelativeLayout numbersLayout, buttonsLayout;

    /**
     * Builds a fixed JSON message with Cmd "Click" and TypeOfRemote "SendRemoteKey", inserting the
     * key name unescaped as DataOfCmd. For "KEY_MUTE" the payload carries "DataOfCmd":"KEY_MUTE".
     * The key names come from the string literals in onClick.
     */
    private void sendRemoteKey(String keyCode) {
        // Skips sending when RemoteManager has no active connection, so presses made after a
        // disconnect are ignored.
        if (RemoteManager.getInstance().getConnection() != null) {
            RemoteManager.getInstance().getConnection().sendCommand("{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"" + keyCode + "\",\"Option\":false,\"TypeOfRemote\":\"SendRemoteKey\"}}");
        }
    }

    private void initViews() {
        this.numbersLayout = findViewById(R.id.md_numbers_layout);
        this.buttonsLayout = findViewById(R.id.md_buttons_layout_up_down);

        // Every button below routes to this activity's onClick, which maps the view id to a key
        // name.
        findViewById(R.id.md_back_btn_id).setOnClickListener(this);
        findViewById(R.id.md_power_btn_id).setOnClickListener(this);
        findViewById(R.id.md_mute_btn_id).setOnClickListener(this);
        findViewById(R.id.md_channel_down_id).setOnClickListener(this);
        findViewById(R.id.md_channel_up_id).setOnClickListener(this);
        findViewById(R.id.md_button_up_id).setOnClickListener(this);
        findViewById(R.id.md_button_down_id).setOnClickListener(this);
        findViewById(R.id.md_button_left_id).setOnClickListener(this);
        findViewById(R.id.md_button_right_id).setOnClickListener(this);
        findViewById(R.id.md_vol_up_id).setOnClickListener(this);
        findViewById(R.id.md_vol_down_id).setOnClickListener(this);
        findViewById(R.id.md_fast_backword_id).setOnClickListener(this);
        findViewById(R.id.md_fast_fwd_id).setOnClickListener(this);
        findViewById(R.id.md_pause_button_id).setOnClickListener(this);
        // This registration is replaced by the anonymous listener set further down, so number-pad
        // clicks never reach onClick.
        findViewById(R.id.md_num_pad_btn_id).setOnClickListener(this);
        findViewById(R.id.a_btn_id).setOnClickListener(this);
        findViewById(R.id.b_btn_id).setOnClickListener(this);
        findViewById(R.id.c_btn_id).setOnClickListener(this);
        findViewById(R.id.d_btn_id).setOnClickListener(this);
        findViewById(R.id.md_home_btn_id).setOnClickListener(this);
        findViewById(R.id.md_button_ok_id).setOnClickListener(this);
        findViewById(R.id.md_picture_btn_id).setOnClickListener(this);
        findViewById(R.id.btn_one).setOnClickListener(this);
        findViewById(R.id.btn_two).setOnClickListener(this);
        findViewById(R.id.btn_three).setOnClickListener(this);
        findViewById(R.id.btn_four).setOnClickListener(this);
        findViewById(R.id.btn_five).setOnClickListener(this);
        findViewById(R.id.btn_six).setOnClickListener(this);
        findViewById(R.id.btn_seven).setOnClickListener(this);
        findViewById(R.id.btn_eight).setOnClickListener(this);
        findViewById(R.id.btn_nine).setOnClickListener(this);
        findViewById(R.id.btn_zero).setOnClickListener(this);
        // The last listener set on a view wins, so this toggle is what the number-pad button
        // actually runs.
        this.findViewById(R.id.md_num_pad_btn_id).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Only the arrow-button layout's visibility is checked: if it is shown,
                        // the number layout replaces it; in any other state, the arrow buttons are
                        // shown and the numbers hidden.
                        if (buttonsLayout.getVisibility() == View.VISIBLE)
                        {
                            buttonsLayout.setVisibility(View.GONE);
                            numbersLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            numbersLayout.setVisibility(View.GONE);
                            buttonsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Starts as null and stays null for any id not listed below, including the number-pad
        // button, whose click goes to its own listener instead.
        String keyCode = null;
        int id = v.getId();
        if (id == R.id.md_back_btn_id) {
            // The on-screen back button sends an exit key to the TV rather than closing this
            // activity; only the system back action disconnects and leaves.
            keyCode = "KEY_EXIT";
        } else if (id == R.id.md_power_btn_id) {
            keyCode = "KEY_POWER";
        } else if (id == R.id.md_mute_btn_id) {
            keyCode = "KEY_MUTE";
        } else if (id == R.id.md_home_btn_id) {
            keyCode = "KEY_HOME";
        } else if (id == R.id.md_channel_down_id) {
            keyCode = "KEY_CHDOWN";
        } else if (id == R.id.md_channel_up_id) {
            keyCode = "KEY_CHUP";
        } else if (id == R.id.md_button_up_id) {
            keyCode = "KEY_UP";
        } else if (id == R.id.md_button_down_id) {
            keyCode = "KEY_DOWN";
        } else if (id == R.id.md_button_left_id) {
            keyCode = "KEY_LEFT";
        } else if (id == R.id.md_button_right_id) {
            keyCode = "KEY_RIGHT";
        } else if (id == R.id.md_vol_up_id) {
            keyCode = "KEY_VOLUP";
        } else if (id == R.id.md_vol_down_id) {
            keyCode = "KEY_VOLDOWN";
        } else if (id == R.id.md_fast_backword_id) {
            keyCode = "KEY_REWIND";
        } else if (id == R.id.md_fast_fwd_id) {
            keyCode = "KEY_FF";
        } else if (id == R.id.md_pause_button_id) {
            keyCode = "KEY_PAUSE";
        } else if (id == R.id.a_btn_id) {
            keyCode = "KEY_RED";
        } else if (id == R.id.b_btn_id) {
            keyCode = "KEY_GREEN";
        } else if (id == R.id.c_btn_id) {
            keyCode = "KEY_YELLOW";
        } else if (id == R.id.d_btn_id) {
            // The four colour buttons a to d map in order to red, green, yellow and cyan keys.
            keyCode = "KEY_CYAN";
        } else if (id == R.id.md_button_ok_id) {
            keyCode = "KEY_ENTER";
        } else if (id == R.id.md_picture_btn_id) {
            keyCode = "KEY_MENU";
        } else if (id == R.id.btn_zero) {
            keyCode = "KEY_0";
        } else if (id == R.id.btn_one) {
            keyCode = "KEY_1";
        } else if (id == R.id.btn_two) {
            keyCode = "KEY_2";
        } else if (id == R.id.btn_three) {
            keyCode = "KEY_3";
        } else if (id == R.id.btn_four) {
            keyCode = "KEY_4";
        } else if (id == R.id.btn_five) {
            keyCode = "KEY_5";
        } else if (id == R.id.btn_six) {
            keyCode = "KEY_6";
        } else if (id == R.id.btn_seven) {
            keyCode = "KEY_7";
        } else if (id == R.id.btn_eight) {
            keyCode = "KEY_8";
        } else if (id == R.id.btn_nine) {
            keyCode = "KEY_9";
        }
        sendRemoteKey(keyCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.md_activity_samsung_remote);
        try {
            getAdHelper().loadAd();
        } catch (Exception ignored) {

        }
        // Runs after setContentView, because initViews looks up views in that layout.
        initViews();
    }
}
