/*
 * Concrete Room database over the ads and settings tables. Each DAO is built on first request and
 * cached in a volatile field. createOpenHelper connects Room's open helper to a database file
 * named ads-tracker. The static helpers let code outside the instance reach its callback list, set
 * its open database and start its invalidation tracker.
 */
package ru.welrovan.ads_tracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import welrovan.tasks.AdDaoImpl;
import welrovan.tasks.AdsDao;
import welrovan.tasks.SettingDao;
import welrovan.tasks.SettingsDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The fields are volatile, so a thread that returns through the unlocked check still sees a
     * fully set reference.
     */
    public volatile AdDaoImpl adsDao;
    public volatile SettingsDaoImpl settingDao;

    public static List getCallbacks(AppDatabase_Impl appDatabase_Impl) {
        return appDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksCopy(AppDatabase_Impl appDatabase_Impl) {
        return appDatabase_Impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl appDatabase_Impl, SupportSQLiteDatabase roomSQLiteDatabase) {
        appDatabase_Impl.mDatabase = roomSQLiteDatabase;
    }

    public static void initInvalidationTracker(AppDatabase_Impl appDatabase_Impl, SupportSQLiteDatabase db) {
        appDatabase_Impl.internalInitInvalidationTracker(db);
    }

    public static List getCallbacksList(AppDatabase_Impl appDatabase_Impl) {
        return appDatabase_Impl.mCallbacks;
    }

    @Override
    public final AdsDao adsDao() {
        AdsDao adsDao;
        // The unlocked read serves every call after the first. The second check under the lock
        // stops two threads that both saw null from each creating a DAO.
        if (this.adsDao != null) {
            return this.adsDao;
        }
        synchronized (this) {
            if (this.adsDao == null) {
                this.adsDao = new AdDaoImpl(this);
            }
            adsDao = this.adsDao;
        }
        return adsDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws here when this runs on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure leaves both tables untouched.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `settings`");
            writableDatabase.execSQL("DELETE FROM `ads`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file before it is compacted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped when this call is
            // nested in an outer one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks changes to the settings and ads tables. The two empty maps mean there are no
        // shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "settings", "ads");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two identical strings are the identity hashes Room checks against the stored schema
        // on open. The delegate carries table creation and validation.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new AppDatabaseDelegate(17, this), "ads-tracker-1", "ads-tracker-1");
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name("ads-tracker").callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // No auto-migrations are declared, so the list is always empty.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each one maps to the same empty list.
        HashMap map = new HashMap();
        List list = Collections.EMPTY_LIST;
        map.put(SettingDao.class, list);
        map.put(AdsDao.class, list);
        return map;
    }

    @Override
    public final SettingDao settingDao() {
        SettingDao settingDao;
        if (this.settingDao != null) {
            return this.settingDao;
        }
        synchronized (this) {
            if (this.settingDao == null) {
                this.settingDao = new SettingsDaoImpl(this);
            }
            settingDao = this.settingDao;
        }
        return settingDao;
    }
}
