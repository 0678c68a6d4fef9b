/*
 * Calls ApiInterface endpoints through ApiClient and checks the answers: an upload lands last in
 * the car's photo list, an upload for an unknown plate fails, and login and register echo their
 * argument or count.
 */
package com.alrero.carsnumber.request;

import static org.junit.Assert.*;

import com.alrero.carsnumber.AppTest;
import com.alrero.carsnumber.models.ImageUpload;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

public class ApiClientTest extends AppTest {

    private static MultipartBody.Part photo() {
        return MultipartBody.Part.createFormData("image", "photo.png", RequestBody.create(MediaType.parse("image/png"), new byte[] {1, 2, 3}));
    }

    @Test
    public void otherCallsGetTheServersAnswer() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        ImageUpload upload = api.uploadImage(photo(), "10AB123", "").execute().body();
        List<String> photos = api.getCarPhotos("10AB123").execute().body().getPhotos();
        // Two photos after one upload means 10AB123 already had one.
        assertEquals(2, photos.size());
        assertEquals(upload.getUrl(), photos.get(1));
        assertFalse(api.uploadImage(photo(), "77ZZ777", "").execute().isSuccessful());

        assertEquals("4321", api.userLoginNotification("4321").execute().body().getString("login"));
        assertEquals(1, api.register("token-1").execute().body().getInt("registered"));
    }
}
