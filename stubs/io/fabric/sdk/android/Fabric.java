package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, the crash-reporting SDK's starter, which no registry here serves. It starts
 * nothing.
 */
public class Fabric {

    /**
     * Returns nothing, while the real with starts the kits and returns Fabric.
     */
    public static void with(Context context, Object... kits) {
    }
}
