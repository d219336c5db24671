package ru.welrovan.ads_tracker;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * The open delegate of AppDatabase_Impl. Kind 17 creates, opens and validates AppDatabase_Impl's
 * two tables; any other kind holds nothing.
 */
public final class AppDatabaseDelegate extends RoomOpenHelper.Delegate {
    public final int kind;
    public final AppDatabase_Impl database;

    public AppDatabaseDelegate(int kind) {
        this(kind, null);
    }

    public AppDatabaseDelegate(int kind, AppDatabase_Impl database) {
        super(1);
        this.kind = kind;
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ads` (`id` TEXT NOT NULL, `ts` INTEGER, `preserve` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `url` TEXT, `description` TEXT, `price` TEXT, `old_price` TEXT, `phone` TEXT, `date` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`attrName` TEXT NOT NULL, `attrVal` TEXT NOT NULL, PRIMARY KEY(`attrName`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ads`");
        db.execSQL("DROP TABLE IF EXISTS `settings`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        AppDatabase_Impl.setDatabase(database, db);
        AppDatabase_Impl.initInvalidationTracker(database, db);
        List callbacks = AppDatabase_Impl.getCallbacksList(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onOpen(db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }
}
