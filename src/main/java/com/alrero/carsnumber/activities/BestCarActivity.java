/*
 * Fills the inherited list with the best-car ranking from the server. Each BestCar becomes a
 * Top10Car row whose count text is the horse power with the suffix a.g., so 250 becomes "250
 * a.g.". The finished list is then handed to displayListAdapter.
 */
package com.alrero.carsnumber.activities;

import android.util.Log;
import android.widget.Toast;

import com.alrero.carsnumber.models.BestCar;
import com.alrero.carsnumber.models.Top10Car;
import com.alrero.carsnumber.request.ApiClient;
import com.alrero.carsnumber.request.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cars with the most horse power, in PopularCarActivity's list: each row shows the rank, the
 * plate, the horse power and the photo, and a tap looks the plate up.
 */
public class BestCarActivity extends PopularCarActivity {

    private static final String TAG = "BestCarActivity";

    @Override
    public void fetchDataFromServer() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ArrayList<BestCar>> call = apiService.getBestCar();
        call.enqueue(new Callback<ArrayList<BestCar>>() {
            @Override
            public void onResponse(Call<ArrayList<BestCar>> call, Response<ArrayList<BestCar>> response) {
                // Each answer builds a new list that replaces the old one, so repeated fetches do
                // not add rows twice.
                dataModels = new ArrayList<>();
                try {
                    // A null body throws here and lands in the catch, so a failed answer ends in
                    // the error toast instead of a crash.
                    for (BestCar car : response.body()) {
                        dataModels.add(new Top10Car(car.getNumber(), car.getHorsePower() + " a.g.", car.getId(), car.getImage()));
                    }
                    displayListAdapter();
                } catch (Exception ex) {
                    Log.e(TAG, "onResponse: " + ex);
                    Toast.makeText(BestCarActivity.this, "Xəta Baş verdi. Biraz sonra yoxlamağa çalışın.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BestCar>> call, Throwable t) {
                // A transport failure is only logged and shows no toast.
                Log.e(TAG, t.toString());
            }
        });
    }
}
