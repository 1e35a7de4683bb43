/*
 * Holds a fixed app id and app key as private constants, returned unchanged by two static getters.
 */
package com.melvoria.housekeeper.utils;

public class AdConfig {

    private static final String appId = "YOUR_APP_ID";

    private static final String appKey = "YOUR_APP_KEY";

    public static String getAppId(){
        return appId;
    }

    public static String getAppKey(){
        return appKey;
    }

}
