/*
 * Base class for the Robolectric tests, which drive the real activities over HTTP against a local
 * ApiServer. startServer makes sure carsnumber.api names a free port before ApiClient reads it,
 * then starts the server with the stub data. stopServer shuts the server down after each test. The
 * helpers type and tap the way a user would. settle and waitFor then turn the network answers into
 * main-looper callbacks, because ApiClient posts them there.
 */
package com.alrero.carsnumber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alrero.carsnumber.activities.MainActivity;
import com.alrero.carsnumber.request.ApiClient;
import com.alrero.carsnumber.server.ApiServer;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each test against a fresh stand-in API server, on the port that ApiClient's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Set only once per JVM, because ApiClient.BASE_URL is fixed when that class first loads.
        // Every later test reuses the same port.
        if (System.getProperty("carsnumber.api") == null) {
            // Binding port 0 lets the system pick a free port. The socket releases it again at
            // once so ApiServer can take it.
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("carsnumber.api", "http://localhost:" + free.getLocalPort() + "/");
            }
        }
        server = new ApiServer(URI.create(ApiClient.BASE_URL).getPort(), "stubs/cars.json").start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 10 seconds and checks the condition before each idle.
        // Passing the deadline throws an AssertionError.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
        }
    }

    /** Types the plate on a new MainActivity and taps the search card. */
    protected static MainActivity search(String plate) {
        // The plate is split into 2 characters, 2 characters and the rest. So 10AB123 gives 10, AB
        // and 123, and a shorter plate such as 10AB12 gives 10, AB and 12.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.edtFirstNumber)).setText(plate.substring(0, 2));
        ((EditText) activity.findViewById(R.id.edtSeria)).setText(plate.substring(2, 4));
        // Robolectric reports getCurrentFocus() only as a test sets it; the keyboard is closed from there.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.edtLastNumber));
        ((EditText) activity.findViewById(R.id.edtLastNumber)).setText(plate.substring(4));
        // Only the click runs here. Any request it starts is answered later, through settle or
        // waitFor.
        activity.findViewById(R.id.crdViewSearch).performClick();
        idle();
        return activity;
    }

    protected static Intent nextStarted(final Activity activity) throws Exception {
        // peek leaves the start in place while waiting, and get then removes it, so each start is
        // returned once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view that shows the text, as a user would. */
    protected static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the text.
        found.get(0).performClick();
        idle();
    }

    /** Runs what the main looper holds: dialog clicks and the click debouncer's reset are posted there. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request sent so far is answered, then runs the callbacks. */
    protected static void settle() throws Exception {
        // Retrofit builds on an OkHttpClient by default, and its dispatcher counts the calls still
        // running.
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        idle();
    }

    protected static long shown(Class<?> dialogType) {
        // Counts dialogs of the given type shown so far in this test, whether still showing or
        // closed.
        return ShadowDialog.getShownDialogs().stream().filter(dialogType::isInstance).count();
    }

    protected static boolean logged(String tag, String text) {
        // Matches the text as a substring of each message logged under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}
