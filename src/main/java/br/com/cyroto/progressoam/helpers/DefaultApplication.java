package br.com.cyroto.progressoam.helpers;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: starts Hilt's component and keeps the application context for the helpers
 * that have no context of their own.
 */
@HiltAndroidApp(Application.class)
public class DefaultApplication extends Hilt_DefaultApplication {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getAppContext returns null until the application's onCreate has run;
        // helpers must not be called earlier.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
