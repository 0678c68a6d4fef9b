package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers search event: it keeps the query for Answers.logSearch.
 */
public class SearchEvent {
    String query;

    public SearchEvent putQuery(String query) {
        this.query = query;
        return this;
    }
}
