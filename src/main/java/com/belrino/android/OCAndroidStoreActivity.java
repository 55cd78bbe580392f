/*
 * Opens the shop in a WebView with JavaScript enabled. It loads the address that OCHelper builds
 * from the intent that started the activity.
 */
package com.belrino.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class OCAndroidStoreActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Shows the shop; its pages and links stay inside the app
        WebView webView=new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The client is set before the first load, so that page and its redirects are already
        // handled inside the view.
        webView.loadUrl(OCHelper.getOCARoute(getIntent()));
    }
}
