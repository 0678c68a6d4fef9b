/*
 * Displays one vehicle that the search passes as the serializable extra vehicleData, with the
 * plate as the title and the view count taken from pageView. onCreate inflates the layout, binds
 * the views and copies each field into its TextView. It then loads the model image and the photo
 * collage and requests a banner ad.
 */
package com.alrero.carsnumber.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lopei.collageview.CollageView;
import com.alrero.carsnumber.R;
import com.alrero.carsnumber.models.Vehicle;

/**
 * Shows the vehicle that a search screen hands over in the extras carNumber, vehicleData and
 * pageView.
 */
public class CarInfoActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these fields can be used before that
     * call.
     */
    @BindView(R.id.txtModelName) TextView txtModelName;
    @BindView(R.id.txtRegistrationNumber) TextView txtRegistrationNumber;
    @BindView(R.id.txtEngineVolume) TextView txtEngineVolume;
    @BindView(R.id.txtProductionYear) TextView txtProductionYear;
    @BindView(R.id.txtBrandName) TextView txtBrandName;
    @BindView(R.id.txtEngineNumber) TextView txtEngineNumber;
    @BindView(R.id.txtVinCode) TextView txtVinCode;
    @BindView(R.id.txtMarka) TextView txtMarka;
    @BindView(R.id.txtModel) TextView txtModel;
    @BindView(R.id.txtYear) TextView txtYear;
    @BindView(R.id.txtEngineHecmi) TextView txtEngineHecmi;
    @BindView(R.id.txtQeydiyyatNisani) TextView txtQeydiyyatNisani;
    @BindView(R.id.txtMuherrikinNomresi) TextView txtMuherrikinNomresi;
    @BindView(R.id.txtVin) TextView txtVin;
    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.collageView) CollageView collageView;
    @BindView(R.id.imgCarPhotoTransparent) ImageView imgCarPhotoTransparent;
    @BindView(R.id.txtLabelIstehsalYeri) TextView txtLabelIstehsalYeri;
    @BindView(R.id.txtIstehlsatci) TextView txtIstehlsatci;
    @BindView(R.id.txt_baxis_sayi) TextView txtBaxisSayi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("carNumber"));

        // onCreate expects this extra to be present, because every line below reads from vehicle.
        Vehicle vehicle = (Vehicle) getIntent().getSerializableExtra("vehicleData");
        // int values go in as text: setText(int) would read a resource id.
        txtBrandName.setText(vehicle.getBrandName());
        txtModelName.setText(vehicle.getModelName());
        txtProductionYear.setText(String.valueOf(vehicle.getProductionYear()));
        txtEngineVolume.setText(String.valueOf(vehicle.getEngineVolume()));
        txtRegistrationNumber.setText(vehicle.getRegistrationNumber());
        txtEngineNumber.setText(vehicle.getEngineNumber());
        // getVin is turned into text with toString, and a null VIN shows as empty text.
        txtVinCode.setText(vehicle.getVin() == null ? "" : vehicle.getVin().toString());
        txtIstehlsatci.setText(vehicle.getCountryName());
        // If the pageView extra is missing, the screen shows 0.
        txtBaxisSayi.setText(String.valueOf(getIntent().getIntExtra("pageView", 0)));

        Glide.with(this).load(vehicle.getModelImage()).into(imgCarPhotoTransparent);
        // A car without photos leaves the collage empty instead of passing null to loadPhotos.
        if (vehicle.getPhotos() != null) {
            collageView.loadPhotos(vehicle.getPhotos());
        }
        // Runs last, after binding, because it loads into the bound mAdView.
        setAdmob();
    }

    public void setAdmob() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("55912C320D1F7E77B76E22693B587D7F")
                .build();
        mAdView.loadAd(adRequest);
    }
}
