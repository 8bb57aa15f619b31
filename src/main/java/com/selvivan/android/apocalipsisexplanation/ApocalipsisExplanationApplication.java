/*
 * Runs process-wide setup at startup: it initializes the preferences singleton first, then creates
 * the ORMLite database helper and stores this instance in a static field.
 */
package com.selvivan.android.apocalipsisexplanation;

import android.app.Application;

import com.selvivan.android.apocalipsisexplanation.db.DatabaseHelper;
import com.selvivan.android.apocalipsisexplanation.util.AppPreferencesUtil;

public class ApocalipsisExplanationApplication extends Application {

    private DatabaseHelper mDatabaseHelper;
    private static ApocalipsisExplanationApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferencesUtil.newInstance(this);
        mDatabaseHelper = new DatabaseHelper(this);
        sInstance = this;
    }
}
