/*
 * Tests the upload screen end to end. fill starts the screen with a plate, picks a photo through
 * the shadow content resolver, types the brand and model and taps send. One test checks that a
 * sent car comes back from a later search with the same photo bytes. The other checks that a blank
 * model sends nothing.
 */
package com.alrero.carsnumber.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.alrero.carsnumber.AppTest;
import com.alrero.carsnumber.models.Vehicle;

import java.io.ByteArrayInputStream;
import java.net.URL;

import okio.Okio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddNewCarActivityTest extends AppTest {

    /**
     * Arbitrary bytes served as the picked photo and compared after the round trip.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};

    /** Opens the screen as MainActivity's dialog does, picks a photo and types the brand and model. */
    private static AddNewCarActivity fill(String brand, String model) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddNewCarActivity.class).putExtra("carNumber", "77ZZ777");
        AddNewCarActivity activity = Robolectric.buildActivity(AddNewCarActivity.class, start).setup().get();
        tap(activity, "Şəkil seç");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://photos/1");
        // The resolver serves these bytes for the URI, because sendCar opens the photo through
        // getContentResolver.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        // Delivers the pick to onActivityResult, as the system picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        activity.edtBrand.setText(brand);
        activity.edtModel.setText(model);
        tap(activity, "Göndər");
        return activity;
    }

    @Test
    public void sentCarIsFoundBySearch() throws Exception {
        final AddNewCarActivity activity = fill("Lada", "2107");
        // The screen finishes only after a successful answer, so this waits until the server has
        // accepted the car.
        waitFor(activity::isFinishing);

        Vehicle car = (Vehicle) nextStarted(search("77ZZ777")).getSerializableExtra("vehicleData");
        assertEquals("Lada", car.getBrandName());
        assertEquals("2107", car.getModelName());
        // Downloads the first photo URL of the found car, which must match the bytes that were
        // sent.
        assertArrayEquals(PHOTO, Okio.buffer(Okio.source(new URL(car.getPhotos().get(0)).openStream())).readByteArray());
    }

    @Test
    public void emptyModelSendsNothing() {
        AddNewCarActivity activity = fill("Lada", " ");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("marka və modeli"));
        // No progress dialog means no request was sent.
        assertEquals(0, shown(ProgressDialog.class));
        assertFalse(activity.isFinishing());
    }
}
