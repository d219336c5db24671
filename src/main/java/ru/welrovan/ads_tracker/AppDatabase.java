/*
 * Declares the Room database with its ads and settings DAOs. Callers get an instance through
 * getDatabase, which passes the context on to the companion object.
 */
package ru.welrovan.ads_tracker;

import android.content.Context;

import androidx.room.RoomDatabase;

import welrovan.tasks.AdsDao;
import welrovan.tasks.AppDatabaseCompanion;
import welrovan.tasks.SettingDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabaseCompanion Companion = new AppDatabaseCompanion();
    public static volatile AppDatabase INSTANCE;

    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public abstract AdsDao adsDao();

    public abstract SettingDao settingDao();
}
