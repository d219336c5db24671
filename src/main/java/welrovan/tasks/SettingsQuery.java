package welrovan.tasks;

import android.database.Cursor;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.welrovan.ads_tracker.AppDatabase_Impl;
import ru.welrovan.ads_tracker.SettingAttr;

/**
 * Kind 0 saves the SettingAttr held in argument. Any other kind runs the query held in argument
 * and returns its first row.
 */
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
                // setTransactionSuccessful is reached only if the insert completes, so a throw
                // ends the transaction without committing the write.
                appDatabase_Impl.beginTransaction();
                try {
                    AdInsertAdapter insertAdapter = settingsDao.insertAdapter;
                    SettingAttr settingAttr = (SettingAttr) this.argument;
                    AppDatabase_Impl adapterDatabase = (AppDatabase_Impl) insertAdapter.a;
                    // Must run off the main thread, and the check comes before any statement is
                    // taken.
                    adapterDatabase.assertNotMainThread();
                    p1.e_2 statement;
                    // Reuse the shared statement when it is free, otherwise compile a new one
                    if (((AtomicBoolean) insertAdapter.b).compareAndSet(false, true)) {
                        statement = (p1.e_2) ((o3.e_2) insertAdapter.c).a();
                    } else {
                        // Same SQL as AdInsertAdapter.j() for kinds other than 0, so change both
                        // together.
                        statement = adapterDatabase.compileStatement("INSERT OR REPLACE INTO `settings` (`attrName`,`attrVal`) VALUES (?,?)");
                    }
                    try {
                        insertAdapter.n(statement, settingAttr);
                        statement.M();
                    } finally {
                        // Sits in finally so the statement is handed back even when binding or
                        // execution throws.
                        insertAdapter.l(statement);
                    }
                    appDatabase_Impl.setTransactionSuccessful();
                } finally {
                    appDatabase_Impl.endTransaction();
                }
                return o3.g_2.a;
            }
            default: {
                androidx.room.f0_2 query = (androidx.room.f0_2) this.argument;
                Cursor cursor = settingsDao.database.query(query, null);
                try {
                    int nameColumn = a.a_2.x(cursor, "attrName");
                    int valueColumn = a.a_2.x(cursor, "attrVal");
                    // Only the first row is read, and an empty result returns null rather than
                    // throwing.
                    SettingAttr settingAttr = cursor.moveToFirst() ? new SettingAttr(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(valueColumn) ? null : cursor.getString(valueColumn)) : null;
                    return settingAttr;
                } finally {
                    cursor.close();
                    // Runs after the cursor closes, on both success and failure.
                    query.j();
                }
            }
        }
    }
}
