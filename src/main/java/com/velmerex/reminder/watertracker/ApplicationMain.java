/*
 * Sets up process-wide services before any activity starts: vector drawables from resources in
 * AppCompat at class load, ThreeTen time-zone data, the UserDatabase instance, and the GenderPrefs
 * store that setup and AppUtils read and write.
 */
package com.velmerex.reminder.watertracker;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import lib.prefs.shared.store.GenderPrefs;
import com.jakewharton.threetenabp.AndroidThreeTen;

public class ApplicationMain extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidThreeTen.init(this);
        UserDatabase.getInstance(getApplicationContext());

        // Built here so that every later GenderPrefs call finds a configured store.
        GenderPrefs.Builder genderPrefs = new GenderPrefs.Builder();
        genderPrefs.setContext(this);
        genderPrefs.setMode(Context.MODE_PRIVATE);
        genderPrefs.setPrefsName("pref2");
        genderPrefs.setUseDefaultSharedPreference(true);
        genderPrefs.build();
    }
}
