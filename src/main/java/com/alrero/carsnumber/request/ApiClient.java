/*
 * Builds the single Retrofit instance that every request of the app goes through. It is created on
 * the first getClient call and reused afterwards. It has a Gson converter that can also produce
 * org.json objects and a callback executor that posts to the main thread.
 */
package com.alrero.carsnumber.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app. The server's address is the setting carsnumber.api (a system
 * property), by default the stand-in server on this machine.
 */
public class ApiClient {

    /**
     * Read once when the class loads, so the property must be set before ApiClient is first used.
     * Later changes have no effect.
     */
    public static final String BASE_URL = System.getProperty("carsnumber.api", "http://localhost:8080/");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Created lazily: every call after the first returns the same instance.
        if (retrofit == null) {
            // ApiInterface answers some calls as org.json.JSONObject, which Gson cannot fill by itself.
            GsonBuilder gson = new GsonBuilder().registerTypeAdapter(JSONObject.class, new JsonDeserializer<JSONObject>() {
                @Override
                public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        // The element is written back to JSON text and then parsed again by
                        // org.json.
                        return new JSONObject(json.toString());
                    } catch (JSONException e) {
                        // Wrapping keeps the failure a Gson parse error, so Retrofit reports it
                        // through the call's onFailure.
                        throw new JsonParseException(e);
                    }
                }
            });
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson.create()))
                    // Callbacks run on the main thread, as Retrofit does by itself on a phone.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Callbacks touch views and show toasts, which must happen on the main
                            // thread.
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
