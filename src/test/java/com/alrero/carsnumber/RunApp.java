/*
 * Manual runner: its one test method drives a plate search and prints the outcome instead of
 * asserting anything.
 */
package com.alrero.carsnumber;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrero.carsnumber.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not part of the test run: starts the app, MainActivity, in Robolectric against the running API
 * server that the setting carsnumber.api names, searches the plate -Dplate (10AB123 by default)
 * and prints the app's log, its toast and the screen it opens. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Sends the Robolectric log to standard output, so the app's Log calls are printed as they
        // happen.
        ShadowLog.stream = System.out;
        MainActivity activity = AppTest.search(System.getProperty("plate", "10AB123"));
        AppTest.settle();
        // Null when the search opened no screen, for example for an unknown plate or after an
        // error.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Opened: " + (next == null ? null : next.getComponent().getShortClassName() + " " + next.getExtras()));
    }
}
