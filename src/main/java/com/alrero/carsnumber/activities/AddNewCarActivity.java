/*
 * Collects a photo, a brand and a model for the plate passed in the extra carNumber, then uploads
 * them as one multipart request. choosePhoto opens the system picker, and onActivityResult keeps
 * the picked URI in photoUri. sendCar checks the inputs, reads the photo into memory and enqueues
 * the upload. The shared progress dialog of DialogUtils is shown while the request runs and is
 * hidden in both callbacks. Only a successful answer with a body closes the screen.
 */
package com.alrero.carsnumber.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrero.carsnumber.R;
import com.alrero.carsnumber.models.ImageUpload;
import com.alrero.carsnumber.request.ApiClient;
import com.alrero.carsnumber.request.ApiInterface;
import com.alrero.carsnumber.utils.DialogUtils;
import com.alrero.carsnumber.utils.SessionManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a car that the search did not find: a photo, the brand and the model of the plate handed
 * over in the extra carNumber.
 */
public class AddNewCarActivity extends AppCompatActivity {

    private static final String TAG = "AddNewCarActivity";
    /**
     * Request code that onActivityResult matches, so results of other requests never touch
     * photoUri.
     */
    private static final int PICK_PHOTO = 1;
    SessionManager sessionManager;
    String carNumber;
    /**
     * Stays null until a pick succeeds, and sendCar refuses to send while it is null.
     */
    Uri photoUri;
    EditText edtBrand;
    EditText edtModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_car);
        sessionManager = new SessionManager(getApplicationContext());
        // The plate is shown on screen and later sent as the car number of the upload.
        carNumber = getIntent().getStringExtra("carNumber");
        ((TextView) findViewById(R.id.txtCarNumber)).setText(carNumber);
        edtBrand = findViewById(R.id.edtBrand);
        edtModel = findViewById(R.id.edtModel);
    }

    public void choosePhoto(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps whatever photo was chosen before.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            photoUri = data.getData();
        }
    }

    public void sendCar(View view) {
        // Trimming makes whitespace-only input count as empty, so a model of " " is rejected below
        // with a toast and no request.
        String brand = edtBrand.getText().toString().trim();
        String model = edtModel.getText().toString().trim();
        if (photoUri == null || brand.isEmpty() || model.isEmpty()) {
            Toast.makeText(this, "Zəhmət olmasa şəkil seçin, marka və modeli yazın.", Toast.LENGTH_LONG).show();
            return;
        }
        byte[] photo;
        try {
            // The whole photo is read into memory. Any failure, such as a URI that cannot be
            // opened, ends with a toast and nothing sent.
            photo = Okio.buffer(Okio.source(getContentResolver().openInputStream(photoUri))).readByteArray();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toast.makeText(this, "Şəkil oxunmadı.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The part is named image and carries the fixed file name photo.jpg, whatever file was
        // picked.
        MultipartBody.Part imageData = MultipartBody.Part.createFormData("image", "photo.jpg",
                RequestBody.create(MediaType.parse("image/*"), photo));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ImageUpload> call = apiService.addNewCar(imageData, carNumber, brand, model, sessionManager.getToken());
        // Shown just before enqueue. Each callback below hides it, so it does not outlive the
        // request.
        DialogUtils.showProgressDialog(this, getString(R.string.sending));
        call.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                DialogUtils.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(AddNewCarActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The screen closes only after success, so on any error the user can retry
                    // from the same filled screen.
                    finish();
                } else {
                    Toast.makeText(AddNewCarActivity.this, "Xəta Baş verdi. Biraz sonra yoxlamağa çalışın.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Log.e(TAG, t.toString());
                DialogUtils.hideProgressDialog();
                Toast.makeText(AddNewCarActivity.this, "Xəta verdi. Biraz sonra yenidən cəhd edin.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
