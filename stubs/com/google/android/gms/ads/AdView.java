package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Mobile Ads banner view: it shows nothing and writes each load to the log under
 * the tag Ads.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored, while the real view loads and shows an ad from it.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "loadAd in " + getContext().getClass().getSimpleName());
    }
}
