/*
 * Drives the messaging service directly with hand-built data-only messages, then inspects what it
 * posts through the NotificationManager shadow. One test follows a notification's tap intent into
 * the store activity to check which page opens. Another checks that an empty payload posts
 * nothing. The last installs an https handler that records URLs, so the token registration is
 * captured with no network and its failed read shows up as an error log.
 */
package com.belrino.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OCFirebaseMessagingServiceTest {
    private final OCFirebaseMessagingService service = Robolectric.setupService(OCFirebaseMessagingService.class);
    private final NotificationManager notifications = service.getSystemService(NotificationManager.class);

    @Test
    public void tappedNotificationOpensItsPage() {
        // An earlier message with the same ID, not yet tapped: the newer one's page opens
        service.onMessageReceived(new RemoteMessage(Map.of("notification_id", "7", "redirect_route", "Product",
                "redirect_param", "41")));
        service.onMessageReceived(new RemoteMessage(Map.of("notification_id", "7", "short_title", "Sale",
                "short_description", "Half price", "redirect_route", "Product", "redirect_param", "42")));
        // Both messages carried notification_id 7, so the second replaced the first under ID 7,
        // and its title proves which one remains.
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap is replayed by starting the activity with the intent saved in the notification's
        // pending intent; the product route maps redirect_param 42 to product_id.
        assertEquals("https://shop.example/index.php?route=android_store/product&product_id=42&notification_id=7",
                shadowOf(OCAndroidStoreActivityTest.start(shadowOf(notification.contentIntent).getSavedIntent()))
                        .getLastLoadedUrl());
    }

    @Test
    public void messageWithoutDataPostsNone() {
        // With no keys at all, the service must not post an empty notification.
        service.onMessageReceived(new RemoteMessage(Map.of()));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newTokenIsSentToShopAndFailureLogged() {
        List<URL> requests = new ArrayList<>();
        // A URL stream handler factory can be set only once in a JVM, and a second call throws an
        // Error. Returning null for other protocols leaves their default handlers in place.
        URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                requests.add(url);
                // A shop that answers nothing: reading the response fails
                return new HttpURLConnection(url) {
                    public void connect() {}
                    public void disconnect() {}
                    public boolean usingProxy() { return false; }
                };
            }
        } : null);
        // The assertions follow at once, so the request must be made before onNewToken returns.
        service.onNewToken("abc");
        // The token travels as the device_token query parameter of the device_register route.
        assertEquals("https://shop.example/index.php?route=android_store/device_register&device_token=abc",
                requests.get(0).toString());
        // The read failure is logged at error level under the config's tag rather than thrown out
        // of onNewToken.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(OCAndroidStoreConfig.TAG).get(0).type);
    }
}
