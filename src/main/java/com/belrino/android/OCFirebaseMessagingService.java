/*
 * Handles Firebase Cloud Messaging events for the store. onNewToken sends the device token to the
 * shop through the URL that OCHelper builds. onMessageReceived turns each data message into a
 * system notification. Tapping it opens OCAndroidStoreActivity with the message's id, route and
 * parameter as intent extras. These are the same keys that OCHelper.getOCARoute reads back to
 * choose the page.
 */
package com.belrino.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OCFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages whose data map is empty are ignored, so no notification is shown for them.
        if (remoteMessage.getData().size() > 0) {
                sendNotification(remoteMessage);
        }
    }

    // Registers the device's new token with the shop
    @Override
    public void onNewToken(String token) {
        try {
            // The request is sent when getResponseCode is called, and the result is only logged.
            // If the request fails, the token is not sent again here.
            HttpURLConnection connection = (HttpURLConnection) new URL(OCHelper.getFCMRegisterURL(token)).openConnection();
            Log.i(OCAndroidStoreConfig.TAG, "Device registration: HTTP " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.e(OCAndroidStoreConfig.TAG, "Device registration failed", e);
        }
    }

    /**
     * Builds one notification from the message's data fields and posts it under the numeric
     * notification id.
     */
    private void sendNotification(RemoteMessage remote_message) {
        Intent intent = new Intent(this, OCAndroidStoreActivity.class);
        // These extras are copied as strings, and a missing key gives a null extra. getOCARoute
        // treats a null extra as empty.
        intent.putExtra("notification_id", remote_message.getData().get("notification_id"));
        intent.putExtra("redirect_route", remote_message.getData().get("redirect_route"));
        intent.putExtra("redirect_param", remote_message.getData().get("redirect_param"));
        // If OCAndroidStoreActivity is already in the task, the activities above it are finished
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationID=0;
        // A message without an id uses 0, so all such messages share one notification slot. An id
        // that is not numeric makes parseInt throw NumberFormatException.
        if (remote_message.getData().get("notification_id")!=null) notificationID=Integer.parseInt(remote_message.getData().get("notification_id"));
        // The ID is also the request code, so each notification ID keeps its own PendingIntent; a
        // newer message with the same ID updates its extras. ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Creates Android Push Notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remote_message.getData().get("short_title"))
                .setContentText(remote_message.getData().get("short_description"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting again with the same id replaces the earlier notification with that id.
        notificationManager.notify(notificationID, notificationBuilder.build());
    }
}
