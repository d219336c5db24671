package welrovan.tasks;

import ru.welrovan.ads_tracker.AppDatabase_Impl;

/**
 * Kind 0 deletes one ad by id, and any other kind deletes one setting by attrName.
 */
public final class EntityDeleteAdapter extends androidx.room.h_2 {
    public final int kind;

    public EntityDeleteAdapter(AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override
    public final String j() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `ads` WHERE `id` = ?";
            default:
                return "DELETE FROM `settings` WHERE `attrName` = ?";
        }
    }
}
