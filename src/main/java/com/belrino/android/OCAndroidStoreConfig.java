/*
 * Holds the store client's constants: a log tag, the shop's protocol, host and optional
 * sub-directory, and the route query strings that OCHelper joins into page and device-registration
 * URLs.
 */
package com.belrino.android;

import java.util.Random;

public class OCAndroidStoreConfig
{
    /* Logging tag */
    public static final String TAG="OC-AndroidStore";
    /* Opencart Host */
    public static final String OCA_HOST="shop.example";
    /* Opencart sub-dir */
    public static final String OCA_SUBDIR="";
    /* Opencart Protocol */
    public static final String OCA_PROTOCOL="https";
    /* Opencart Android Store Route */
    public static final String OCA_OPENCARTASROUTE="index.php?route=android_store/home&splash=";
    /**
     * The product and category routes end in "=", so the caller appends the id or path value
     * directly.
     */
    public static final String OCA_OPENCARTASPRODUCTROUTE="index.php?route=android_store/product&product_id=";
    public static final String OCA_OPENCARTASCATEGORYROUTE="index.php?route=android_store/category&ascpath=";
    /**
     * Has no trailing parameter; getFCMRegisterURL adds "&device_token=" after it.
     */
    public static final String OCA_OPENCARTASDEVICEREGISTERROUTE="index.php?route=android_store/device_register";
    /* Google Play Services error code */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    Random random_number=new Random();
}
