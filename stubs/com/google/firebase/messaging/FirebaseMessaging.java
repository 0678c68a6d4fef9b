package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for the push service's topic client: a subscription is written to the log under the tag
 * FirebaseMessaging instead of being sent.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns void, unlike the real one, which returns a Task for the subscription.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
    }
}
