/*
 * Room DAO for the settings table that exposes suspending reads and writes. Each method hands a
 * SettingsQuery to CoroutinesRoom.execute, and the Callable does the database work. getSetting
 * runs a cancellable query, while saveSetting runs in a transaction. Both return what execute
 * returns, which is either the result or the coroutine suspension marker.
 */
package welrovan.tasks;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import ru.welrovan.ads_tracker.AppDatabase_Impl;
import ru.welrovan.ads_tracker.SettingAttr;

public final class SettingsDaoImpl implements SettingDao {
    public final AppDatabase_Impl database;
    public final AdInsertAdapter insertAdapter;

    public SettingsDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        // Kind 1 makes the adapter write into the settings table rather than ads.
        this.insertAdapter = new AdInsertAdapter(appDatabase_Impl, 1);
        new EntityDeleteAdapter(appDatabase_Impl, 1);
    }

    @Override
    public final Object getSetting(String attrName, kotlin.coroutines.Continuation continuation) {
        // One placeholder with LIMIT 1. A null name binds NULL, and because attrName = NULL is
        // never true in SQL, that lookup finds no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM settings WHERE attrName = ? LIMIT 1", 1);
        if (attrName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, attrName);
        }
        // The signal lets CoroutinesRoom stop the running query if the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new SettingsQuery(this, query, 1), continuation);
    }

    @Override
    public final Object saveSetting(SettingAttr settingAttr, kotlin.coroutines.Continuation continuation) {
        // true asks for a transaction context. SettingsQuery kind 0 also opens its own transaction
        // around the insert.
        return CoroutinesRoom.execute(this.database, true, new SettingsQuery(this, settingAttr, 0), continuation);
    }
}
