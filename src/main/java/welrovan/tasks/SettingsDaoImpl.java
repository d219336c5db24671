package welrovan.tasks;

import android.os.CancellationSignal;

import ru.welrovan.ads_tracker.AppDatabase_Impl;
import ru.welrovan.ads_tracker.SettingAttr;

public final class SettingsDaoImpl implements SettingDao {
    public final AppDatabase_Impl database;
    public final AdInsertAdapter insertAdapter;

    public SettingsDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        // Kind 1 selects the settings INSERT text and the SettingAttr binding.
        this.insertAdapter = new AdInsertAdapter(appDatabase_Impl, 1);
        new EntityDeleteAdapter(appDatabase_Impl, 1);
    }

    @Override
    public final Object getSetting(String attrName, kotlin.coroutines.Continuation continuation) {
        // LIMIT 1 matches the single-row read in SettingsQuery, which returns null when no setting
        // has this name.
        androidx.room.f0_2 query = androidx.room.f0_2.c("SELECT * FROM settings WHERE attrName = ? LIMIT 1");
        if (attrName == null) {
            query.r(1);
        } else {
            query.H(attrName, 1);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.f.a(this.database, cancellationSignal, new SettingsQuery(this, query, 1), continuation);
    }

    @Override
    public final Object saveSetting(SettingAttr settingAttr, kotlin.coroutines.Continuation continuation) {
        // Kind 0 performs the insert inside its own transaction.
        return androidx.room.f.b(this.database, new SettingsQuery(this, settingAttr, 0), continuation);
    }
}
