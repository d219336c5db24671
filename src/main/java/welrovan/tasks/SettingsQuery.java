/*
 * Callable that CoroutinesRoom runs for SettingsDaoImpl. Kind 0 treats argument as a SettingAttr
 * and upserts it through the owner's insert adapter. Any other kind treats argument as a prepared
 * RoomSQLiteQuery and returns the first matching SettingAttr, or null. If the argument type does
 * not match the kind, the cast throws ClassCastException.
 */
package welrovan.tasks;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.welrovan.ads_tracker.AppDatabase_Impl;
import ru.welrovan.ads_tracker.SettingAttr;

import kotlin.Unit;

public final class SettingsQuery implements Callable {
    public final SettingsDaoImpl owner;
    public final Object argument;
    public final int kind;

    public SettingsQuery(SettingsDaoImpl settingsDao, Object obj, int kind) {
        this.kind = kind;
        this.owner = settingsDao;
        this.argument = obj;
    }

    @Override
    public final Object call() {
        SettingsDaoImpl settingsDao = this.owner;
        switch (this.kind) {
            case 0: {
                AppDatabase_Impl appDatabase_Impl = settingsDao.database;
                // setTransactionSuccessful runs only after executeInsert returns, so a failed
                // insert reaches endTransaction unmarked and is rolled back.
                appDatabase_Impl.beginTransaction();
                try {
                    AdInsertAdapter insertAdapter = settingsDao.insertAdapter;
                    SettingAttr settingAttr = (SettingAttr) this.argument;
                    // Must run off the main thread: taking the statement checks that.
                    SupportSQLiteStatement statement = insertAdapter.acquire();
                    try {
                        insertAdapter.bind(statement, settingAttr);
                        statement.executeInsert();
                    } finally {
                        // Releasing in finally lets the adapter reuse its statement for the next
                        // save, even after a failure.
                        insertAdapter.release(statement);
                    }
                    appDatabase_Impl.setTransactionSuccessful();
                } finally {
                    appDatabase_Impl.endTransaction();
                }
                // Returns Unit because saving yields no value.
                return Unit.INSTANCE;
            }
            default: {
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                Cursor cursor = settingsDao.database.query(query, null);
                try {
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attrName");
                    int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "attrVal");
                    // Only the first row is read, and an empty result gives null, so callers see a
                    // missing setting as null.
                    SettingAttr settingAttr = cursor.moveToFirst() ? new SettingAttr(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(valueColumn) ? null : cursor.getString(valueColumn)) : null;
                    return settingAttr;
                } finally {
                    cursor.close();
                    // The query goes back to Room's pool after one read, which is why getSetting
                    // acquires a new query on every call.
                    query.release();
                }
            }
        }
    }
}
