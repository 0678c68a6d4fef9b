package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads request and its builder; it carries nothing.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id, unlike the real builder, which adds it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
