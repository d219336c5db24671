/*
 * Shared Room statement that deletes one row by key. Kind 0 matches ads by id, and any other kind
 * matches settings by attrName. The caller binds that key to the single placeholder.
 */
package welrovan.tasks;

import androidx.room.SharedSQLiteStatement;

import ru.welrovan.ads_tracker.AppDatabase_Impl;

public final class EntityDeleteAdapter extends SharedSQLiteStatement {
    public final int kind;

    public EntityDeleteAdapter(AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `ads` WHERE `id` = ?";
            default:
                return "DELETE FROM `settings` WHERE `attrName` = ?";
        }
    }
}
