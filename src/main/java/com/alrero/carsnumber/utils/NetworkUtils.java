/*
 * Answers whether the device has a connected active network, using a context that the constructor
 * stores in a static field.
 */
package com.alrero.carsnumber.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static Context context;

    public NetworkUtils(Context context) {
        NetworkUtils.context = context;
    }

    /**
     * An instance must be created first so the context is set. With no active network, the result
     * is false.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
