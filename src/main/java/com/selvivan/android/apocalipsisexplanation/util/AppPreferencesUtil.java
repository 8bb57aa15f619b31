/*
 * Keeps one private SharedPreferences file holding an install UUID, a login flag, two first-run
 * flags and the chosen language. newInstance must run with the Application before getSingleton is
 * used, because getSingleton returns null until then. Every setter writes through apply, so the
 * new value is readable at once while the disk write happens in the background.
 */
package com.selvivan.android.apocalipsisexplanation.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppPreferencesUtil {

    /**
     * Stays null until newInstance runs; calling newInstance again replaces it with a new wrapper
     * over the same file.
     */
    private static AppPreferencesUtil singleton = null;

    final public static String PREFS_NAME = "preferences";
    final static public String APP_UUID = "app_uuid";
    final static public String IS_LOGGED_IN = "is_logged_in";
    final static public String IS_FIRST_TIME = "is_first_time";
    final static public  String IS_FIRST_TIME_LANGUAGE = "is_first_time_language";
    final static public String  CURRENT_LANGUAGE = "current_language";

    SharedPreferences mSharedPreferences;

    public static void newInstance(Application applicationContext) {
        singleton = new AppPreferencesUtil(applicationContext);
    }

    public AppPreferencesUtil(Application applicationContext) {
        mSharedPreferences = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Generate the app UUID only once, when none is stored yet
        if(!mSharedPreferences.contains(APP_UUID)){
            mSharedPreferences.edit().putString(APP_UUID, UUID.randomUUID().toString()).apply();
        }
    }

    public String getAppUUID(){
        // The empty default is not reached after construction, since the constructor stores a UUID
        // when none exists.
        return mSharedPreferences.getString(APP_UUID, "");
    }

    public boolean isLoggedIn(){
        return mSharedPreferences.getBoolean(IS_LOGGED_IN , false);
    }

    public void setIsLoggedIn(boolean isLoggedIn){
        mSharedPreferences.edit().putBoolean(IS_LOGGED_IN, isLoggedIn).apply();
    }

    public boolean isFirstTime(){
        // A fresh install reads true until setIsFirstTime stores a value.
        return mSharedPreferences.getBoolean(IS_FIRST_TIME , true);

    }


    public boolean isFirstTimeLanguage(){
        // Also defaults to true, but it is a separate key from IS_FIRST_TIME and is cleared by its
        // own setter.
        return mSharedPreferences.getBoolean(IS_FIRST_TIME_LANGUAGE , true);

    }
    public void setIsFirstTimeLanguage(boolean isFirstTimeLanguage){
        mSharedPreferences.edit().putBoolean(IS_FIRST_TIME_LANGUAGE, isFirstTimeLanguage).apply();

    }

    public String  getCurrentLanguage(){
        // Falls back to "es" when nothing is stored; JsonAssetLoader chooses its asset from this
        // value.
        return mSharedPreferences.getString(CURRENT_LANGUAGE , "es");
    }

    public void setCurrentLanguage( String  language){
        mSharedPreferences.edit().putString(CURRENT_LANGUAGE, language).apply();
    }


    public void setIsFirstTime(boolean isFirstTime){
        mSharedPreferences.edit().putBoolean(IS_FIRST_TIME, isFirstTime).apply();
    }

    public static AppPreferencesUtil getSingleton() {
        return singleton;
    }
}
