package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics service: each logged search is written to the log under the
 * tag Answers instead of being sent.
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    /**
     * Given even without Fabric.with, unlike the real one, which Fabric supplies.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logSearch(SearchEvent event) {
        Log.i("Answers", "search: " + event.query);
    }
}
