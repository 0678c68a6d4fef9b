/*
 * Runs each time the push service issues a token, and the stored value replaces any earlier one.
 */
package com.alrero.carsnumber.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Takes the push token that the push service hands the app: stores it as regId, where
 * MainActivity reads it, and tells MainActivity with the local broadcast "registrationComplete".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // commit writes synchronously, so the value is on disk before the broadcast below. A
        // receiver that reads regId therefore sees the new token.
        getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).commit();

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
