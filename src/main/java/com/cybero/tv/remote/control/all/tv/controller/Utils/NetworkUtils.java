/*
 * Checks connectivity and shows a simple no-Wi-Fi dialog. On API 23 and above, isOnline is true
 * only when the active network uses Wi-Fi transport, so a phone on mobile data alone counts as
 * offline. Below API 23, any connected active network counts.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.cybero.tv.remote.control.all.tv.controller.R;

public class NetworkUtils {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }

            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);

            // A network carrying Wi-Fi along with other transports still returns true; an
            // Ethernet-only connection returns false.
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } else {
            // The pre-23 path uses the older NetworkInfo API, where isConnected covers any network
            // type.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            }
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }


    /**
     * Builds a dialog from nowifi_issuedialog with a transparent window background; its OK text
     * only dismisses it, and the caller gets no callback.
     */
    public static void showNoWifiDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.nowifi_issuedialog);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView ok = dialog.findViewById(R.id.tvOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View id) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
