/*
 * Shared Room statement that clears the ads table. Kind 0 deletes every row, and any other kind
 * deletes only rows whose preserve column is 0, which keeps preserved ads.
 */
package welrovan.tasks;

import androidx.room.SharedSQLiteStatement;

import ru.welrovan.ads_tracker.AppDatabase_Impl;

public final class AdsClearAdapter extends SharedSQLiteStatement {
    public final int kind;

    public AdsClearAdapter(AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM ads";
            default:
                return "DELETE FROM ads WHERE preserve=0";
        }
    }
}
