/*
 * Stores the application context in a static field at start-up, so code without a Context, such as
 * ApiService, can still reach preferences.
 */
package com.ralviLia;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局 Context
 */
public class MainApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line has run.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
