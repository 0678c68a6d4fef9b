package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads service's start; there is no ad service here.
 */
public class MobileAds {

    /**
     * Empty; the real call starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
