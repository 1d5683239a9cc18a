/*
 * Shows a full-screen, transparent-backed dialog over the given activity with two buttons: the
 * home button opens MD_Choose_tv_type and finishes the host activity, and the cross button just
 * closes the dialog. A banner ad is loaded into the dialog only when the TvRemotePrefs flag
 * "remoteConfig_IrDialogBanner" is true; otherwise the banner area and its label are hidden.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.tv.remote.control.all.tv.controller.MD_Choose_tv_type;
import com.cybero.tv.remote.control.all.tv.controller.R;

public class ExitDialog {

    Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final Dialog exitDialog = new Dialog(this.activity);
        exitDialog.setContentView(R.layout.alert_dialog);
        // Sizes the dialog window to fill the screen in both directions, overriding a dialog's
        // default wrap-content size.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        ImageView cross_btn = exitDialog.findViewById(R.id.cross_btn);
        ImageView home_btn = exitDialog.findViewById(R.id.home_btn);
        LinearLayout bannerAdLayout = exitDialog.findViewById(R.id.bannerAdLayout);
        TextView bannerAdTextView = exitDialog.findViewById(R.id.bannerAdTextView);

        home_btn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                ExitDialog.this.activity.startActivity(new Intent(ExitDialog.this.activity,
                        MD_Choose_tv_type.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // The host activity is finished, so pressing back from the new screen does not
                // return to it.
                ExitDialog.this.activity.finish();
                exitDialog.dismiss();
            }
        });


        cross_btn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        TvRemotePrefs prefs = new TvRemotePrefs(activity);
        // A missing key reads as false, so the banner stays hidden until the flag has been saved
        // as true.
        boolean isBannerNeeded = prefs.getBoolean("remoteConfig_IrDialogBanner", false);
        if (!isBannerNeeded) {
            bannerAdLayout.setVisibility(View.GONE);
            bannerAdTextView.setVisibility(View.GONE);
        } else {
            BannerAdLoader bannerAdLoader = new BannerAdLoader(activity);
            bannerAdLoader.loadBanner(bannerAdLayout, bannerAdTextView);
        }


        // Shown only after the listeners and banner are wired.
        exitDialog.show();
    }
}
