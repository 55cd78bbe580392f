/*
 * Runs the store activity under Robolectric and checks the WebView it shows, along with the
 * addresses OCHelper derives from intent extras. A launch with no intent opens home with a splash
 * number, and a known route is matched in any case. An unknown route falls back to home but keeps
 * notification_id.
 */
package com.belrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OCAndroidStoreActivityTest {
    static WebView start(Intent intent) {
        OCAndroidStoreActivity activity = Robolectric.buildActivity(OCAndroidStoreActivity.class, intent).setup().get();
        // setContentView made the WebView the only child of the content frame, so it is read back
        // as child 0; the messaging test reuses this helper to open a tapped notification.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherOpensShopHomeWithSplash() {
        WebView webView = start(null);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The splash value varies, so only its one to three digits are matched.
        assertTrue(shadowOf(webView).getLastLoadedUrl()
                .matches("https://shop\\.example/index\\.php\\?route=android_store/home&splash=\\d{1,3}"));
    }

    @Test
    public void routeIsMatchedInAnyCaseAndOthersOpenHome() {
        // "CATEGORY" maps to route category, with redirect_param passed as ascpath and
        // notification_id appended last.
        Intent intent = new Intent().putExtra("redirect_route", "CATEGORY").putExtra("redirect_param", "20_27")
                .putExtra("notification_id", "3");
        assertEquals("https://shop.example/index.php?route=android_store/category&ascpath=20_27&notification_id=3",
                OCHelper.getOCARoute(intent));
        // Replacing the extra on the same intent keeps notification_id, which still ends the home
        // address.
        intent.putExtra("redirect_route", "offers");
        assertTrue(OCHelper.getOCARoute(intent)
                .matches("https://shop\\.example/index\\.php\\?route=android_store/home&splash=\\d{1,3}&notification_id=3"));
    }
}
