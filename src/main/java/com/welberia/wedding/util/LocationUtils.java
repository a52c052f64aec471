package com.welberia.wedding.util;

import android.content.Intent;
import android.provider.Settings;

import com.welberia.wedding.WApplication;

public class LocationUtils {

    /**
     * Opens the system location settings, where location services are switched on.
     */
    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WApplication.getInstance().startActivity(intent);
    }
}
