/*
 * Tests MainActivity against the local server. A found plate opens CarInfoActivity, and a
 * malformed plate or a missing network sends nothing. An unknown plate offers the add screen, and
 * a transport failure shows a toast. A critic version asks for an update, and the first start
 * registers a user only once. A push token is stored, and opening the screen clears notifications.
 */
package com.alrero.carsnumber.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrero.carsnumber.AppTest;
import com.alrero.carsnumber.models.Vehicle;
import com.alrero.carsnumber.service.MyFirebaseMessagingService;
import com.alrero.carsnumber.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void searchOpensCarInfo() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Two characters in the first field move focus to the series, and two in the series move
        // it to the last number.
        activity.edtFirstNumber.setText("10");
        assertTrue(activity.edtSeria.hasFocus());
        activity.edtSeria.setText("AB");
        assertTrue(activity.edtLastNumber.hasFocus());

        Intent intent = nextStarted(search("10AB123"));
        assertEquals(CarInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10AB123", intent.getStringExtra("carNumber"));
        assertEquals("Mercedes-Benz", ((Vehicle) intent.getSerializableExtra("vehicleData")).getBrandName());
        assertEquals(1, intent.getIntExtra("pageView", 0));
        // One search counts as one use in SessionManager.
        assertEquals(1, (int) new SessionManager(RuntimeEnvironment.getApplication()).getUsageCount());
        assertTrue(logged("Answers", "carFound"));
    }

    @Test
    public void wrongPlateOrNoNetworkSendsNothing() {
        // A six-character plate is rejected before any request, so no progress dialog appears.
        search("10AB12");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("düzgün avtomobil nömrəsi"));
        assertEquals(0, shown(ProgressDialog.class));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail, again before any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search("10AB123");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("internet"));
        assertEquals(0, shown(ProgressDialog.class));
    }

    @Test
    public void unknownPlateOffersToAddIt() throws Exception {
        // 77ZZ777 is not in the stub data, so the search logs carNotFound and shows a dialog.
        search("77ZZ777");
        settle();
        assertTrue(logged("Answers", "carNotFound"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // A new search is needed to get the dialog again, since the negative button closed it.
        MainActivity activity = search("77ZZ777");
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(AddNewCarActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("77ZZ777", intent.getStringExtra("carNumber"));
    }

    @Test
    public void transportFailureShowsToast() throws Exception {
        // With the server down, the request fails in transport and ends in the toast from
        // onFailure.
        server.stop();
        search("10AB123");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tapılmadı"));
    }

    @Test
    public void criticVersionAsksForUpdate() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The start checks the version. The stub's critic version raises a dialog whose positive
        // button opens the store page.
        settle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alrero.carsnumber", store.getDataString());

        // With critic set to 1.2, a second start shows no further update dialog, so the count
        // stays at the one from the first start.
        server.version.setCritic(1.2);
        Robolectric.setupActivity(MainActivity.class);
        settle();
        assertEquals(1, shown(android.support.v7.app.AlertDialog.class));
    }

    @Test
    public void firstStartReportsNewUserOnce() throws Exception {
        final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        Robolectric.setupActivity(MainActivity.class);
        // Login runs in the background on the first start and stores a four-digit name.
        waitFor(session::isLoggedIn);
        assertTrue(session.getName().matches("\\d{4}"));

        Robolectric.setupActivity(MainActivity.class);
        settle();
        // The second start finds the session and does not register again.
        assertEquals(1, server.newUsers);
    }

    @Test
    public void pushTokenIsStoredAndSubscribes() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // The service's broadcast reaches the running MainActivity, which logs the token and
        // subscribes to the global topic.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        waitFor(() -> logged("FirebaseMessaging", "subscribed to global"));
        assertEquals("token-1", RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        assertTrue(logged("MainActivity", "Firebase reg id: token-1"));
    }

    @Test
    public void openingClearsNotifications() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification must be gone once MainActivity has started.
        notifications.notify(1, new Notification());
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
