/*
 * Checks that CarInfoActivity shows the car from a search. The screen is started with the very
 * intent MainActivity produced, so the extras match real use.
 */
package com.alrero.carsnumber.activities;

import static org.junit.Assert.*;

import com.alrero.carsnumber.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarInfoActivityTest extends AppTest {

    private static CarInfoActivity open(String plate) throws Exception {
        // search types the plate, and nextStarted waits for the server's answer and takes the
        // started intent.
        return Robolectric.buildActivity(CarInfoActivity.class, nextStarted(search(plate))).setup().get();
    }

    @Test
    public void showsTheFoundCar() throws Exception {
        CarInfoActivity activity = open("10AB123");
        assertEquals("Mercedes-Benz", activity.txtBrandName.getText().toString());
        assertEquals("E 220", activity.txtModelName.getText().toString());
        assertEquals("2016", activity.txtProductionYear.getText().toString());
        assertEquals("2143", activity.txtEngineVolume.getText().toString());
        assertEquals("10AB123", activity.txtRegistrationNumber.getText().toString());
        assertEquals("65192132501234", activity.txtEngineNumber.getText().toString());
        assertEquals("WDD2120021A123456", activity.txtVinCode.getText().toString());
        assertEquals("Almaniya", activity.txtIstehlsatci.getText().toString());
        // The view count the server reported for this plate, passed in the extra pageView.
        assertEquals("1", activity.txtBaxisSayi.getText().toString());
        assertEquals(1, activity.collageView.getChildCount());
        assertTrue(logged("Ads", "loadAd in CarInfoActivity"));

        // 90HH456 has no photos: Photos comes as null.
        assertEquals(0, open("90HH456").collageView.getChildCount());
    }
}
