/*
 * Keeps the login flag, user name, token and an app usage counter in a private SharedPreferences
 * file. The constructor opens that file and creates one editor that every setter reuses. Each
 * setter commits synchronously before returning, so a getter called right afterwards sees the new
 * value.
 */
package com.alrero.carsnumber.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SessionManager {
    private static String TAG = SessionManager.class.getSimpleName();
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Gson
    Gson gson;
    // Shared preferences file name
    private static final String PREF_NAME = "MessengerLogin";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    private static final String KEY_IS_LOGIN_SUCCESS = "isLoginSuccess";
    private static final String KEY_NAME = "name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USAGE = "usage";

    public SessionManager(Context context) {
        this._context = context;
        // Only this app can read the MessengerLogin file.
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
        gson = new Gson();
    }



    /**
     * The flag and the name are written together in a single commit.
     */
    public void setLogin(boolean isLoggedIn,String name) {
       editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
       editor.putString(KEY_NAME, name);

        // commit changes
        editor.commit();

    }

    public String getName(){
        // Returns "test" when no name has been stored yet.
        return pref.getString(KEY_NAME,"test");
    }
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
    public void setToken(String token){
        editor.putString(KEY_TOKEN,token);
        editor.commit();
    }
    public String getToken(){
        // Returns an empty string until setToken has been called.
        return pref.getString(KEY_TOKEN,"");
    }
    /**
     * Reads the stored count and writes it back plus one: with nothing stored it writes 1, and a
     * stored 3 becomes 4.
     */
    public void setUsageCount(){
        editor.putInt(KEY_USAGE, getUsageCount()+1);
        editor.commit();
    }
    /**
     * Returns 0 until setUsageCount has stored a value.
     */
    public Integer getUsageCount(){
        return pref.getInt(KEY_USAGE, 0);
    }
}
