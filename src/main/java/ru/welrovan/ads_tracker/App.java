/*
 * Runs the app-wide startup through AppInitializer after the base Application has finished
 * onCreate.
 */
package ru.welrovan.ads_tracker;

import android.app.Application;

import startup.AppInitializer;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
    }
}
