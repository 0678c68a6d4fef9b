/*
 * Front screen that looks up a vehicle by plate number, entered across three boxes that take two,
 * two and three characters. onCreate binds the views, starts crash reporting and ads, and wires
 * focus and text listeners that move the cursor from box to box. It then reports a first run to
 * the server and compares the installed version with the server's critical version. A tap on the
 * search card checks the boxes, joins them into plateNumber and asks the server for the vehicle,
 * opening CarInfoActivity on a hit or offering AddNewCarActivity on a miss. sessionManager is
 * created in setNotificationToAdmin and used by the search and notification code, so that call has
 * to come first.
 */
package com.alrero.carsnumber.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrero.carsnumber.R;
import com.alrero.carsnumber.models.ResponseCarPlate;
import com.alrero.carsnumber.models.VersionResponse;
import com.alrero.carsnumber.request.ApiClient;
import com.alrero.carsnumber.request.ApiInterface;
import com.alrero.carsnumber.utils.DialogUtils;
import com.alrero.carsnumber.utils.NetworkUtils;
import com.alrero.carsnumber.utils.NotificationUtils;
import com.alrero.carsnumber.utils.SessionManager;

import io.fabric.sdk.android.Fabric;

import java.security.SecureRandom;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.crdViewSearch) CardView crdSearch;
    @BindView(R.id.edtLastNumber) EditText edtLastNumber;
    @BindView(R.id.edtSeria) EditText edtSeria;
    @BindView(R.id.edtFirstNumber) EditText edtFirstNumber;
    @BindView(R.id.adView) AdView mAdView;
    /**
     * Passed to sendNotification to choose which server call it makes and whether its response
     * stores a login.
     */
    private static final String NEW_USER_NOTIFICATION = "newUser";
    private static final String USER_LOGIN_NOTIFICATION = "userLogin";

    /**
     * Created in setNotification during onCreate and registered in onResume, so onResume relies on
     * onCreate having already run.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Set by setNotificationToAdmin; getNumberDetail and sendNotification read it, so it must
     * exist before a search or a notification request.
     */
    SessionManager sessionManager;

    /**
     * Holds the last plate that passed checkCarPlateNumber, seven characters once set;
     * askForNewCar reads it to fill in the new-car screen.
     */
    String plateNumber = "";

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fabric.with(this, new Crashlytics());
        // Binding must come after setContentView, because the lookups search the inflated layout,
        // and before any use of the view fields below.
        ButterKnife.bind(this);

        // The new instance is not kept; only the constructor call with the application context
        // matters here.
        new NetworkUtils(getApplicationContext());

        setAdmob();
        setTextChangedListener();
        // The listeners are already attached at this point, so giving the first box focus also
        // clears it through its focus listener.
        edtFirstNumber.requestFocus();

        // Must run before any search can happen, because it creates sessionManager, which the
        // search and notification callbacks read.
        setNotificationToAdmin();
        setNotification();

        checkAppVersion();
    }

    /**
     * Parses the installed versionName as a number and asks the server for its critical version
     * only when the installed version is above 1.0. If the server's value is higher, a dialog
     * offers to open the store page. For example, an installed 1.2 against a critical 1.5 shows
     * the dialog, 1.5 against 1.5 does not, and 1.0 sends no request at all.
     */
    public void checkAppVersion() {

        // Stays 0.0 if the package lookup fails, which keeps the request below from being sent.
        Double version = 0.0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = Double.valueOf(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "checkAppVersion: " + version );

        if (version > 1.0 ) {

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<VersionResponse> call;

            call = apiService.versionCode();
            // Copied into a final local so the anonymous callback can read it.
            final Double finalVersion = version;
            call.enqueue(new Callback<VersionResponse>() {

                @Override
                public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                    // An error status leaves the body null, so getCritic throws; the catch only
                    // logs it, and no dialog appears.
                    try {
                        Log.e(TAG, "onResponse: " + response.body() );
                        VersionResponse versionResponse = response.body();

                        Log.e(TAG, "onResponse: " + versionResponse.getCritic() );
                        if (versionResponse.getCritic() > finalVersion) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Xəbərdarlıq")
                                    .setMessage("Bu proqram artıq çox köhnəlib. Yeni versiyanını yükləməyiniz məsləhət görülür.")
                                    .setPositiveButton("Yüklə", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            final String appPackageName = getPackageName();
                                            // Tries the store app's market scheme first and falls
                                            // back to the web page when no installed activity
                                            // handles that scheme.
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    })
                                    .setNegativeButton("Ləğv Et", null)
                                    .show();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "onResponse: " + ex );
                    }
                }

                @Override
                public void onFailure(Call<VersionResponse> call, Throwable t) {
                    // A failed version check is only logged; the user sees nothing.
                    Log.e(TAG, t.toString());
                }
            });

        }
    }

    /**
     * Creates the shared sessionManager. When isLoggedIn is false, it sends the new-user
     * notification, whose response handler passes true to setLogin.
     */
    public void setNotificationToAdmin() {
        sessionManager = new SessionManager(getApplicationContext());

        if (!sessionManager.isLoggedIn()) {
            sendNotification(NEW_USER_NOTIFICATION);
        }
    }

    /**
     * Sets up the three plate boxes so that typing moves focus forward: two characters in the
     * first box, two in the series box, then three in the last box.
     */
    public void setTextChangedListener() {
        setEdtFirstNumberTextChangedListener();
        setEdtSeriaTextChangedListener();
        setEdtLastNumberTextChangedListener();
    }

    public void setEdtFirstNumberTextChangedListener() {

        // The box is emptied every time it gains focus, so going back to correct it means retyping
        // the whole part.
        edtFirstNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtFirstNumber.setText("");
                }
            }
        });

        edtFirstNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's own text rather than s; at two characters focus jumps to the
                // series box, whose focus listener clears it.
                if (edtFirstNumber.getText().toString().length()==2) {
                    edtSeria.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    public void setEdtSeriaTextChangedListener() {

        edtSeria.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtSeria.setText("");
                }
            }
        });

        edtSeria.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At two characters focus moves on to the last box, which is cleared in the same
                // way.
                if (edtSeria.getText().toString().length()==2) {
                    edtLastNumber.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    public void setEdtLastNumberTextChangedListener() {

        edtLastNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLastNumber.setText("");
                }
            }
        });

        edtLastNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Three characters complete the plate, so the keyboard is hidden instead of moving
                // focus anywhere.
                if (edtLastNumber.getText().toString().length()==3) {
                    closeKeyboard();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Uses the window token of the view that currently has focus, which is the last box when this
     * is called from its text watcher.
     */
    public void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Initializes mobile ads with the app ID and loads one request into the banner; the device
     * listed in addTestDevice receives test ads.
     */
    public void setAdmob() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("55912C320D1F7E77B76E22693B587D7F")
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Bound by ButterKnife to the search card's click; a search starts only when the plate boxes
     * are valid.
     */
    @OnClick(R.id.crdViewSearch)
    void submit() {
        if (checkCarPlateNumber()) {
            getNumberDetail(plateNumber);
        }
    }

    /**
     * Returns true and stores the joined plate when the boxes hold exactly 2, 2 and 3 characters.
     * Otherwise it shows a toast, returns false and leaves plateNumber unchanged. For example, 10,
     * AB and 123 give 10AB123, while 10, A and 123 are rejected.
     */
    public boolean checkCarPlateNumber() {
        boolean result = true;
        if (edtFirstNumber.getText().length() == 2 && edtSeria.getText().length() == 2 && edtLastNumber.getText().length() == 3) {
            plateNumber = edtFirstNumber.getText().toString() + edtSeria.getText().toString() + edtLastNumber.getText().toString();
        } else {
            Toast.makeText(this, "Zəhmət olmasa düzgün avtomobil nömrəsi yazin. ", Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    public void getNumberDetail(final String carNumber) {

        // With no connection, no request is sent and no progress dialog is shown.
        if (NetworkUtils.isConnected()) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseCarPlate> call;

            // Each search request carries the session token along with the plate.
            call = apiService.getSearchVehicle(carNumber, sessionManager.getToken());
            // Shown before the request is queued; every path through both callbacks hides it
            // again.
            DialogUtils.showProgressDialog(MainActivity.this, getString(R.string.searching));

            call.enqueue(new Callback<ResponseCarPlate>() {

                @Override
                public void onResponse(Call<ResponseCarPlate> call, Response<ResponseCarPlate> response) {
                    try {
                        ResponseCarPlate responseCarPlate = response.body();
                        Log.e(TAG, "onResponse: " + responseCarPlate.toString());
                        // A body without a vehicle counts as not found and leads to askForNewCar.
                        if (responseCarPlate.getVehicle() != null) {

                            // Hidden before the next screen starts, and hidden again after the try
                            // block, so every path through onResponse ends with the dialog hidden.
                            DialogUtils.hideProgressDialog();
                            Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                            intent.putExtra("carNumber", carNumber);
                            intent.putExtra("vehicleData", responseCarPlate.getVehicle());
                            intent.putExtra("pageView", responseCarPlate.getPageView());
                            Answers.getInstance().logSearch(new SearchEvent()
                                    .putQuery("carFound"));
                            // The usage count rises only for searches that found a vehicle.
                            sessionManager.setUsageCount();
                            startActivity(intent);
                        }  else {
                            Answers.getInstance().logSearch(new SearchEvent()
                                    .putQuery("carNotFound"));
                            askForNewCar();
                        }
                    } catch (Exception e) {
                        // A null body, or any exception while handling the response, ends in this
                        // generic error toast instead of a crash.
                        Toast.makeText(MainActivity.this, "Xəta Baş verdi. Biraz sonra yoxlamağa çalışın.", Toast.LENGTH_SHORT).show();
                    }
                    DialogUtils.hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseCarPlate> call, Throwable t) {
                    // A network or parsing failure shows the not-found message, not a connection
                    // error.
                    Log.e(TAG, t.toString());
                    Toast.makeText(MainActivity.this, "Verilən qeydiyyat nömrə nişanına uyğun gələn nəqliyyat vasitəsi bazamizda tapılmadı.", Toast.LENGTH_SHORT).show();
                    DialogUtils.hideProgressDialog();
                }
            });
        } else {
            Toast.makeText(this, "Sizin internet əlaqəniz kəsilib. Zəhmət olmasa internetə qoşulun", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks whether to add the plate that was not found; the dialog cannot be cancelled by back or
     * by a tap outside it, only by its buttons. Yes opens AddNewCarActivity with plateNumber,
     * which still holds the searched plate because a search only starts after checkCarPlateNumber
     * sets it.
     */
    public void askForNewCar() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Axtardığınız avtomobil nömrəsi bazamızda tapılmadı. Yeni maşını əlavə etmək istəyirsiz?");
        builder.setCancelable(false);
        builder.setNegativeButton(
                "Xeyr",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        builder.setPositiveButton(
                "Bəli",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                        Intent intent = new Intent(MainActivity.this, AddNewCarActivity.class);
                        intent.putExtra("carNumber", plateNumber);
                        startActivity(intent);
                    }
                });

        builder.create().show();
    }

    /**
     * Sends one of two server notifications chosen by notificationType: the new-user call, or the
     * login call carrying the stored name. Only for the new-user type does the response handler
     * pass true and a random code to setLogin; the login type's response is ignored.
     */
    public void sendNotification(final String notificationType) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JSONObject> call;
        if (notificationType == NEW_USER_NOTIFICATION) {
            call = apiService.newUserNotification();
        } else {
            call = apiService.userLoginNotification(sessionManager.getName());
        }

        call.enqueue(new Callback<JSONObject>() {

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    JSONObject notificationResponse = response.body();

                    if (notificationType == NEW_USER_NOTIFICATION) {
                        SecureRandom rand = new SecureRandom();
                        // nextInt(9000) gives 0 to 8999, and adding 1000 gives 1000 to 9999, so
                        // the code always has four digits.
                        int randintval = rand.nextInt(9000) + 1000;
                        sessionManager.setLogin(true, String.valueOf(randintval));
                        // Logging comes after setLogin, so if the body is null, toString throws
                        // only once the login is already stored, and the catch just logs the
                        // error.
                        Log.e(TAG, "onResponse: " + notificationResponse.toString());
                    }

                } catch (Exception ex) {
                    Log.e(TAG, "onResponse: " + ex );
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Builds the receiver used while the activity is resumed: on registrationComplete it
     * subscribes to the global topic and logs the stored registration ID. It also logs that ID
     * once, right away, at creation.
     */
    public void setNotification() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };
        displayFirebaseRegId();
    }

    /**
     * Reads regId from the private ah_firebase preferences and logs null when nothing has been
     * stored yet.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + regId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {

        // The one receiver was registered under two filters; a single unregister removes it for
        // both.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Takes a View so it can serve as a click handler; opens PopularCarActivity only when online,
     * otherwise shows the same offline toast as a search.
     */
    public void openPopularCarsActivity(View view) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(MainActivity.this, PopularCarActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sizin internet əlaqəniz kəsilib. Zəhmət olmasa internetə qoşulun", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same connectivity check and offline toast as above, opening BestCarActivity instead.
     */
    public void openBestCarActivity(View view) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(MainActivity.this, BestCarActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sizin internet əlaqəniz kəsilib. Zəhmət olmasa internetə qoşulun", Toast.LENGTH_SHORT).show();
        }
    }

}
