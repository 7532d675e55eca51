/*
 * Returns a stored fix without starting a new location request: each enabled provider is asked in
 * the order LocationManager lists them, and the first non-null fix wins.
 */
package com.zalranex.dangjiang.partye.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, from the first enabled provider that has one.
 */
public class LocationUtils {

    private LocationManager locationManager;

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Makes a new instance on every call; the manager comes from the application context.
     */
    public static LocationUtils getInstance(Context context) {
        return new LocationUtils(context);
    }

    /**
     * 最近一次定位，没有时返回 null
     */
    public Location showLocation() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
