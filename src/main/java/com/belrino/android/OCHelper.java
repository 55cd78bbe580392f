/*
 * Builds the shop URLs from the constants in OCAndroidStoreConfig. One is the page to open from a
 * push-notification intent, and the other is the device-token registration endpoint. Both start
 * from protocol, host and the optional sub-directory.
 */
package com.belrino.android;

import android.content.Intent;

import java.util.Random;

public class OCHelper
{
public static String getOCARoute(Intent PushNIntent)
{
    Random random_number = new Random();
    String Notification_ID="";
    String Redirect_Route="";
    String Redirect_Param="";
    if (PushNIntent.getStringExtra("notification_id")!=null) Notification_ID=PushNIntent.getStringExtra("notification_id");
    if (PushNIntent.getStringExtra("redirect_route")!=null) Redirect_Route=PushNIntent.getStringExtra("redirect_route");
    if (PushNIntent.getStringExtra("redirect_param")!=null) Redirect_Param=PushNIntent.getStringExtra("redirect_param");
    String OCA_Start_Route=OCAndroidStoreConfig.OCA_PROTOCOL + "://" + OCAndroidStoreConfig.OCA_HOST + "/";
    if (OCAndroidStoreConfig.OCA_SUBDIR.length()>0)
        OCA_Start_Route+=OCAndroidStoreConfig.OCA_SUBDIR + "/";
    // The route is matched ignoring case. Any other route, or no route, falls back to the home
    // route.
    if (Redirect_Route.equalsIgnoreCase("product") || Redirect_Route.equalsIgnoreCase("category"))
    {
        if (Redirect_Route.equalsIgnoreCase("product")) OCA_Start_Route+=OCAndroidStoreConfig.OCA_OPENCARTASPRODUCTROUTE + Redirect_Param;
        if (Redirect_Route.equalsIgnoreCase("category")) OCA_Start_Route+=OCAndroidStoreConfig.OCA_OPENCARTASCATEGORYROUTE + Redirect_Param;
    }
    else
        OCA_Start_Route+=OCAndroidStoreConfig.OCA_OPENCARTASROUTE + Integer.toString(random_number.nextInt(1000));
    // An empty or absent id adds no notification_id parameter.
    if (!Notification_ID.isEmpty()) OCA_Start_Route+="&notification_id=" + Notification_ID;
    return OCA_Start_Route;
}

public static String getFCMRegisterURL(String FCMToken)
{
    // Registration goes over the configured store protocol
    String registration_url=OCAndroidStoreConfig.OCA_PROTOCOL +
            "://" + OCAndroidStoreConfig.OCA_HOST + "/";
    if (OCAndroidStoreConfig.OCA_SUBDIR.length()>0) registration_url+=OCAndroidStoreConfig.OCA_SUBDIR + "/";
    registration_url+=OCAndroidStoreConfig.OCA_OPENCARTASDEVICEREGISTERROUTE;
    registration_url+="&device_token=" + FCMToken;
    return registration_url;
}
}
