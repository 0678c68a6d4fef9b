/*
 * Drives MainActivity's two list buttons under Robolectric and checks what the opened screens
 * show. openList taps a button, checks which screen class the started intent names, and builds
 * that screen from the intent. row reads one row's plate, rank and figure as a single string. The
 * last test cuts the network and checks that neither button opens anything.
 */
package com.alrero.carsnumber.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alrero.carsnumber.AppTest;
import com.alrero.carsnumber.R;
import com.alrero.carsnumber.request.ApiClient;
import com.alrero.carsnumber.request.ApiInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PopularCarActivityTest extends AppTest {

    /** Taps the list button on MainActivity and opens the list screen it starts. */
    private static PopularCarActivity openList(String button, Class<? extends PopularCarActivity> screen) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // BestCarActivity is a PopularCarActivity too, so this check is what tells the two buttons
        // apart.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands the screen the same extras MainActivity put in
        // it.
        final PopularCarActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // row and the tests read through the adapter, so returning before it is set would leave
        // getAdapter giving null.
        waitFor(() -> activity.listView.getAdapter() != null);
        return activity;
    }

    /** The plate, rank and figure that a row shows. */
    private static String row(PopularCarActivity activity, int position) {
        View row = activity.listView.getAdapter().getView(position, null, activity.listView);
        return ((TextView) row.findViewById(R.id.txt_carnumber)).getText() + " "
                + ((TextView) row.findViewById(R.id.txt_row)).getText() + " "
                + ((TextView) row.findViewById(R.id.txt_count_of_view)).getText();
    }

    @Test
    public void popularListFollowsViews() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // 90HH456 is looked up three times, 77BM707 twice and 01LA001 once, which gives the
        // expected counts 3, 2 and 1 and ranks #1 to #3 below.
        for (String plate : new String[] {"01LA001", "90HH456", "77BM707", "90HH456", "77BM707", "90HH456"}) {
            api.getSearchVehicle(plate, "").execute();
        }
        PopularCarActivity activity = openList("Populyar avtomobillər", PopularCarActivity.class);
        assertEquals("90HH456 #1 3", row(activity, 0));
        assertEquals("77BM707 #2 2", row(activity, 1));
        assertEquals("01LA001 #3 1", row(activity, 2));

        // Position 1 is the second row, 77BM707, so that plate must come back as the carNumber
        // extra.
        shadowOf(activity.listView).performItemClick(1);
        Intent car = nextStarted(activity);
        assertEquals(CarInfoActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("77BM707", car.getStringExtra("carNumber"));
    }

    @Test
    public void bestListByHorsePower() throws Exception {
        PopularCarActivity activity = openList("Ən yaxşı avtomobillər", BestCarActivity.class);
        // All five cars are listed by horse power, so 01LA001 with 83 comes last at #5.
        assertEquals(5, activity.listView.getAdapter().getCount());
        assertEquals("77BM707 #1 340 a.g.", row(activity, 0));
        assertEquals("90HH456 #2 203 a.g.", row(activity, 1));
        assertEquals("01LA001 #5 83 a.g.", row(activity, 4));
    }

    @Test
    public void listsNeedNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each tap must show a toast about the internet and start no
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (String button : new String[] {"Populyar avtomobillər", "Ən yaxşı avtomobillər"}) {
            tap(main, button);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("internet"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
