/*
 * Runs at application startup, before any activity, passing the application to x.Ext.init and its
 * context to Vitamio.isInitialized.
 */
package com.zalranex.dangjiang.partye.app;

import android.app.Application;

import io.vov.vitamio.Vitamio;

import org.xutils.x;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Vitamio.isInitialized(getApplicationContext());
    }
}
