/*
 * Static helper over one SharedPreferences file that saves and reads long values by key. It works
 * even if init was never called, because the first access initialises it from
 * MainApplication.get().
 */
package com.bribeza.worktracker.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.MainApplication;

/**
 * Small key/value store of the open session ids, kept in the app's shared preferences.
 */
public class Storage {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(Constants.STORAGE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        if (preferences == null) {
            init(MainApplication.get());
        }
        return preferences;
    }

    /**
     * Returns defaultValue when the key was never saved or has been removed.
     */
    public static long get(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void save(String key, long value) {
        // apply() updates the in-memory map at once, so a following get sees the new value, while
        // the disk write happens in the background.
        preferences().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
