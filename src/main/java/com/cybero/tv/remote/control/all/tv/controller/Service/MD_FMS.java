/*
 * Turns Firebase Cloud Messaging pushes into system notifications. onMessageReceived first checks
 * the data map for an "update_themes" key, which only sets a preference flag and stops. Otherwise
 * it stores the message and its data in fields, reads the promo package, icon URL and banner URL
 * keys, and downloads both images. It then picks a notification by title: a title equal to "Tv
 * Remote" opens MD_Select_tv_Brands, and any other title opens MD_Promotion_act with the package
 * name attached. A refreshed token is logged and handed to sendTokenToServer.
 */
package com.cybero.tv.remote.control.all.tv.controller.Service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cybero.tv.remote.control.all.tv.controller.MD_Promotion_act;
import com.cybero.tv.remote.control.all.tv.controller.MD_Select_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class MD_FMS extends FirebaseMessagingService {

    /**
     * Per-message state: onMessageReceived fills these fields, and showPromoNotification reads
     * iconBitmap directly as its collapsed large icon in addition to its bitmap parameters.
     */
    RemoteMessage message;
    Map<String, String> payloadData;
    String promoPackageName = null;
    String iconUrl;
    String bannerUrl;
    Bitmap bannerBitmap, iconBitmap;

    @Override public void onNewToken(String s) {
        Log.d("ContentValues", "Refreshed token: " + s);
        sendTokenToServer(s);
    }


    /**
     * Fetches a URL over HTTP and decodes the response body into a Bitmap, blocking the calling
     * thread for the whole download. An IOException is printed and yields null, and BitmapFactory
     * also returns null when the bytes are not a decodable image, so callers must accept a null
     * result.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection
                    = (HttpURLConnection) urlConnection
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private void showMainNotification(String title, String msg) {
        Intent intent = new Intent(this, MD_Select_tv_Brands.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 means every main notification shares one PendingIntent slot for this same
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // From API 23 the pending intent is rebuilt immutable, with the extras of this message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The channel ID and its visible name are both the app name string, so main and promo
        // notifications land on the same channel.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher_notif)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // nextInt(971) yields 0 to 970, so IDs run from 28 to 998; a new notification that draws
        // an ID still on screen replaces that one.
        notificationManager.notify(new Random().nextInt(971) + 28 /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Posts an expandable notification: bitmap is the big picture, bitmap2 is the large icon shown
     * when expanded, and the iconBitmap field is the collapsed large icon. Any of these may be
     * null when a download failed or the URL key was absent.
     */
    private void showPromoNotification(String title, String msg, String packageName,
                                       Bitmap bitmap, Bitmap bitmap2) {
        Intent intent = new Intent(this, MD_Promotion_act.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The tapped notification hands the promoted package to MD_Promotion_act under the
        // "package_name" extra; it is null when the message carried no package key.
        intent.putExtra("package_name", packageName);

        // The notification's id is also its request code, so each promotion keeps its own package.
        int notificationId = new Random().nextInt(971) + 28;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, notificationId,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher_notif)
                        .setLargeIcon(iconBitmap)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .bigLargeIcon(bitmap2))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Runs inside one outer try whose catch swallows everything, so any failure ends handling
     * silently. A message without a notification payload, or with a null title, throws at the
     * title check, so nothing is shown and the data payload branch below is never reached.
     */
    @Override public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            //calling custom messages to update themes
            if (remoteMessage.getData().containsKey("update_themes")) {
                // Only the presence of the key matters; its value is ignored and no notification
                // is shown.
                AppPrefs.getInstance().putBoolean("update_themes", true, this);
                return;
            }
            message = remoteMessage;
            Log.d("ContentValues", "From: " + remoteMessage.getFrom());
            payloadData = message.getData();
            // Cleared so images from a previous message never carry into this one;
            // promoPackageName needs no reset because Map.get returns null for an absent key.
            iconBitmap = null;
            bannerBitmap = null;
            bannerUrl = null;
            iconUrl=null;

            try {
                promoPackageName = payloadData.get("md_remote_promo_package_name");
            } catch (NullPointerException e) {
            }

            try {
                iconUrl = payloadData.get("md_remote_promo_app_icon");

            } catch (NullPointerException e) {
            }

            try {
                bannerUrl = payloadData.get("md_remote_promo_app_banner");

            } catch (NullPointerException e) {
            }

            // The two downloads run one after another before the notification is posted, so a slow
            // image server delays it.
            if (bannerUrl != null) {
                bannerBitmap = downloadBitmap(bannerUrl);
            }
            if (iconUrl != null) {
                iconBitmap = downloadBitmap(iconUrl);
            }

            // The comparison ignores case, so "TV REMOTE" also takes the main path; every other
            // title becomes a promotion.
            if (message.getNotification().getTitle().equalsIgnoreCase("Tv Remote")) {
                showMainNotification(message.getNotification().getTitle(), message.getNotification().getBody());
            } else {
                showPromoNotification("" + message.getNotification().getTitle(),
                        message.getNotification().getBody(), promoPackageName, bannerBitmap, iconBitmap);
            }

            // Check if message contains a data payload.
            if (message.getData().size() > 0) {
                Log.d("ContentValues", "Message data payload: " + message.getData());
                handleDataPayload();
            }

            // Check if message contains a notification payload.
            if (message.getNotification() != null) {
                Log.d("ContentValues", "Message Notification Body: " + message.getNotification().getBody());
            }
        } catch (Exception e) {
        }
    }


    private void handleDataPayload() {

    }


    private void sendTokenToServer(String token) {
    }

}
