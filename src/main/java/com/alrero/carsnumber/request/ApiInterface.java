/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so Retrofit builds the
 * implementation against a base URL given elsewhere. Each method returns a Call that does nothing
 * until it is executed or enqueued. Photo uploads and car creation are multipart POSTs. Top lists,
 * photos, version and notification pings are plain GETs. Plate uploads, car creation and plate
 * search also send the caller's token as a "token" header.
 */
package com.alrero.carsnumber.request;

import com.alrero.carsnumber.models.BestCar;
import com.alrero.carsnumber.models.CarPhotos;
import com.alrero.carsnumber.models.ImageUpload;
import com.alrero.carsnumber.models.ResponseCarPlate;
import com.alrero.carsnumber.models.Top10Car;
import com.alrero.carsnumber.models.VersionResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * part of the base URL, unlike the relative GET paths below.
     */
    @Multipart
    @POST("/uploadPhoto/{carNumber}")
    Call<ImageUpload> uploadImage(@Part MultipartBody.Part imageData, @Path("carNumber") String carNumber, @Header("token") String token);


    /**
     * Brand and model go into the URL as encoded path segments rather than form parts, so only the
     * image travels in the multipart body.
     */
    @Multipart
    @POST("/addNewCar/{carNumber}/{brandName}/{modelName}")
    Call<ImageUpload> addNewCar(@Part MultipartBody.Part imageData, @Path("carNumber") String carNumber,
                                @Path("brandName") String brandName, @Path("modelName") String modelName,
                                @Header("token") String token);

    @GET("top10car")
    Call<ArrayList<Top10Car>> getTop10Car();

    @GET("bestcar")
    Call<ArrayList<BestCar>> getBestCar();

    @GET("getCarPhotos/{carNumber}")
    Call<CarPhotos> getCarPhotos(@Path("carNumber") String carNumber);

    /**
     * Only this plate lookup sends the token header among the GET calls.
     */
    @GET("carNumber/{carNumber}")
    Call<ResponseCarPlate> getSearchVehicle(@Path("carNumber") String carNumber, @Header("token") String token);

    @GET("version")
    Call<VersionResponse> versionCode();

    @GET("newuser")
    Call<JSONObject> newUserNotification();

    @GET("userlogin/{name}")
    Call<JSONObject> userLoginNotification(@Path("name") String name);

    /**
     * The token is sent here as a path segment rather than a header.
     */
    @GET("register/{token}")
    Call<JSONObject> register(@Path("token") String token);

}
