package welrovan.tasks;

import ru.welrovan.ads_tracker.AppDatabase_Impl;

public final class AdsClearAdapter extends androidx.room.h0_2 {
    public final int kind;

    public AdsClearAdapter(AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override
    public final String j() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM ads";
            default:
                return "DELETE FROM ads WHERE preserve=0";
        }
    }
}
