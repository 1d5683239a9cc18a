/*
 * Runs the TV remote screen: it opens a WebOsConnection to the address passed in the intent,
 * routes every key tap through one click handler and closes the connection when the screen is
 * destroyed.
 */
package com.cybero.tv.remote.control.all.tv.controller.lgRemote;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cybero.tv.remote.control.all.tv.controller.R;

import base.BaseActivity;

/** The LG remote: each key's tag is the button it sends to the TV at extra "tv_ip"; POWER turns the TV off. */
public class MD_mainActLG extends BaseActivity implements View.OnClickListener {
    private WebOsConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_act_lg);
        connection = new WebOsConnection(this, getIntent().getStringExtra("tv_ip"));
        connection.connect();
        ViewGroup keys = findViewById(R.id.lg_keys);
        // Only direct children of lg_keys get the listener, so a new key needs a tag and a place
        // in that group.
        for (int i = 0; i < keys.getChildCount(); i++) keys.getChildAt(i).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onClick(View v) {
        if ("POWER".equals(v.getTag())) {
            // Power goes as an SSAP request on the control socket, so it is sent even before the
            // pointer socket opens, while other keys are dropped until then.
            connection.request("ssap://system/turnOff");
        } else {
            connection.sendButton((String) v.getTag());
        }
    }

    @Override
    protected void onDestroy() {
        connection.close();
        super.onDestroy();
    }
}
