/*
 * Shows a list of the most-viewed plates from the server and opens a detail screen for the plate a
 * user taps. onCreate binds the ad view, starts the asynchronous top-10 request and loads a banner
 * ad. When the list arrives, the callback copies it into dataModels and builds the adapter. A row
 * tap sends that row's number and the session token to the search endpoint and shows a progress
 * dialog; a hit starts CarInfoActivity with the plate, page-view count and vehicle data as extras.
 * The list callback, the adapter and the click listener share dataModels, so row positions index
 * into it directly.
 */
package com.alrero.carsnumber.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.alrero.carsnumber.R;
import com.alrero.carsnumber.adapter.PopularCarAdapter;
import com.alrero.carsnumber.models.ResponseCarPlate;
import com.alrero.carsnumber.models.Top10Car;
import com.alrero.carsnumber.request.ApiClient;
import com.alrero.carsnumber.request.ApiInterface;
import com.alrero.carsnumber.utils.DialogUtils;
import com.alrero.carsnumber.utils.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularCarActivity extends AppCompatActivity {

    private static final String TAG = "PopularCarActivity";
    ListView listView;
    SessionManager sessionManager;
    /**
     * Static, so every instance of this activity shares it; it is replaced on each
     * displayListAdapter call.
     */
    private static PopularCarAdapter adapter;

    /**
     * Null until the list callback fills it; the click listener that reads it is attached in that
     * same callback.
     */
    ArrayList<Top10Car> dataModels;

    @BindView(R.id.adViewinTopCar)
    AdView adViewinTopCar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_car);
        // Must run after setContentView so the generated binding can find adViewinTopCar in the
        // inflated layout; setAdmob below depends on that field.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(getApplicationContext());
        // enqueue returns at once, and Retrofit delivers the callback on the main thread, which
        // cannot happen before onCreate returns, so listView is already assigned when
        // displayListAdapter runs.
        fetchDataFromServer();
        setAdmob();
        listView = findViewById(R.id.list);
    }


    /**
     * Initializes the Mobile Ads SDK with the app id, then loads one banner request into the bound
     * view; the test device entry makes requests from that device count as test traffic.
     */
    public void setAdmob() {
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adViewinTopCar.loadAd(adRequest);
    }

    /**
     * Requests the top-10 list asynchronously; the list appears only if the response body parses
     * and every element copies without error.
     */
    public void fetchDataFromServer() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ArrayList<Top10Car>> call = apiService.getTop10Car();
        call.enqueue(new Callback<ArrayList<Top10Car>>() {
            @Override
            public void onResponse(Call<ArrayList<Top10Car>> call, Response<ArrayList<Top10Car>> response) {
                // body() is null on a non-2xx reply. The loop then throws, the catch logs it and
                // tells the user, and no adapter is set.
                ArrayList<Top10Car> data = response.body();
                // A fresh list on each response, so a repeated response replaces the rows rather
                // than appending to them.
                dataModels = new ArrayList<>();

                try {
                    for (Top10Car car : data) {
                        dataModels.add(new Top10Car(car.getNumber(), car.getCount(), car.getId(), car.getImage()));
                        Log.e(TAG, "onResponse: " + car);
                    }
                    // Reached only when every element copied; an exception partway through the
                    // loop leaves no adapter set.
                    displayListAdapter();
                    Log.e(TAG, "onResponse: " + data);
                } catch (Exception ex) {
                    Log.e(TAG, "onResponse: " + ex);
                    Toast.makeText(PopularCarActivity.this,"Xəta Baş verdi. Biraz sonra yoxlamağa çalışın.",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Top10Car>> call, Throwable t) {

            }
        });
    }

    /**
     * Binds dataModels to the list and makes a tap look up that row's plate. The adapter is built
     * on the same list object, so row p in the view is dataModels.get(p).
     */
    public void displayListAdapter() {

        adapter = new PopularCarAdapter(dataModels, getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Top10Car dataModel = dataModels.get(position);
                getNumberDetail(dataModel.getNumber());
            }
        });
    }
    /**
     * Looks up one plate with the session token, showing a progress dialog until a callback runs;
     * the final field lets the callback pass the plate on to the next screen.
     */
    public void getNumberDetail(final String carNumber){
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        final Call<ResponseCarPlate> call = apiService.getSearchVehicle(carNumber,sessionManager.getToken());
        DialogUtils.showProgressDialog(this, getString(R.string.searching));
        call.enqueue(new Callback<ResponseCarPlate>() {
            @Override
            public void onResponse(Call<ResponseCarPlate> call, Response<ResponseCarPlate> response) {
                try {
                    // A null body from a non-2xx reply throws at toString below and falls through
                    // to the generic error toast.
                    ResponseCarPlate responseCarPlate = response.body();
                    Log.e(TAG, "onResponse: "+responseCarPlate.toString());
                    // A parsed reply with no vehicle is treated as not found: a separate message
                    // is shown and no screen opens.
                    if(responseCarPlate.getVehicle()!=null){
                        DialogUtils.hideProgressDialog();
                        Intent intent = new Intent(PopularCarActivity.this,CarInfoActivity.class);
                        intent.putExtra("carNumber",carNumber);
                        intent.putExtra("pageView",responseCarPlate.getPageView());
                        intent.putExtra("vehicleData",responseCarPlate.getVehicle());
                        // Runs only on a successful lookup, before the next screen starts.
                        sessionManager.setUsageCount();
                        startActivity(intent);
                    } else {
                        Toast.makeText(PopularCarActivity.this,"Verilən qeydiyyat nömrə nişanına uyğun gələn nəqliyyat vasitəsi bazamizda tapılmadı.",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(PopularCarActivity.this,"Xəta Baş verdi. Biraz sonra yoxlamağa çalışın.",Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch of the try, so the dialog closes on a hit, a miss and an
                // exception alike.
                DialogUtils.hideProgressDialog();
            }
            @Override
            public void onFailure(Call<ResponseCarPlate> call, Throwable t) {
                // Retrofit calls this for network errors and for replies it cannot process; it
                // logs, shows a toast and closes the dialog.
                Log.e(TAG, t.toString());
                Toast.makeText(PopularCarActivity.this,"Xəta verdi. Biraz sonra yenidən cəhd edin.",Toast.LENGTH_SHORT).show();
                DialogUtils.hideProgressDialog();
            }
        });

    }


}
