/*
 * Room insertion adapter that writes either an ad row or a settings row, as chosen by the kind
 * given at construction. createQuery supplies the INSERT OR REPLACE text for that kind, and bind
 * fills the placeholders of that same statement from an entity, so the two must agree on table,
 * column order and placeholder count. Room's EntityInsertionAdapter compiles the query once, and a
 * caller acquires the statement, calls bind, executes it and releases it. SettingsQuery follows
 * that sequence for kind 1.
 */
package welrovan.tasks;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.welrovan.ads_tracker.AdItem;
import ru.welrovan.ads_tracker.AppDatabase_Impl;
import ru.welrovan.ads_tracker.SettingAttr;

public final class AdInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed per instance. 0 selects the ads table, and every other value, such as the 1 passed by
     * SettingsDaoImpl, selects settings.
     */
    public final int kind;

    public AdInsertAdapter(AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, SQLite deletes a row whose key clashes with the new one before
        // inserting, so saving the same key twice leaves one row instead of raising a constraint
        // error.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `ads` (`id`,`ts`,`preserve`,`title`,`image`,`url`,`description`,`price`,`old_price`,`phone`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `settings` (`attrName`,`attrVal`) VALUES (?,?)";
        }
    }

    /**
     * obj must match the kind, an AdItem for kind 0 and a SettingAttr otherwise, or the cast
     * throws ClassCastException. Positions are 1-based and follow the column order in
     * createQuery(): 11 for ads, 2 for settings.
     */
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                AdItem adItem = (AdItem) obj;
                if (adItem.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, adItem.getId());
                }
                // ts is checked before bindLong because bindLong takes a primitive long, and
                // unboxing a null Long would throw NullPointerException.
                if (adItem.getTs() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, adItem.getTs());
                }
                // preserve is bound with no null check. Rows whose value here is 0 are the ones
                // that AdsClearAdapter kind 1 removes.
                statement.bindLong(3, adItem.getPreserve());
                if (adItem.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, adItem.getTitle());
                }
                if (adItem.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, adItem.getImage());
                }
                if (adItem.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, adItem.getUrl());
                }
                if (adItem.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, adItem.getDescription());
                }
                if (adItem.getPrice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, adItem.getPrice());
                }
                if (adItem.getOld_price() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, adItem.getOld_price());
                }
                if (adItem.getPhone() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, adItem.getPhone());
                }
                // The last ads column returns directly, so the ads case never falls through into
                // the settings binding below.
                if (adItem.getDate() == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindString(11, adItem.getDate());
                    return;
                }
            default:
                // For settings, attrName is the column that SettingsDaoImpl.getSetting and
                // EntityDeleteAdapter kind 1 look rows up by.
                SettingAttr settingAttr = (SettingAttr) obj;
                if (settingAttr.getAttrName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, settingAttr.getAttrName());
                }
                if (settingAttr.getAttrVal() == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, settingAttr.getAttrVal());
                    return;
                }
        }
    }
}
