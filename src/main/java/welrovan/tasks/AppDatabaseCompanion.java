package welrovan.tasks;

import android.content.Context;

import androidx.room.Room;

import ru.welrovan.ads_tracker.AppDatabase;

/** Holds the one AppDatabase of the process. */
public final class AppDatabaseCompanion {
    public AppDatabase getDatabase(Context context) {
        AppDatabase instance = AppDatabase.INSTANCE;
        if (instance != null) {
            return instance;
        }
        synchronized (this) {
            if (AppDatabase.INSTANCE == null) {
                AppDatabase.INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "ads-tracker").build();
            }
            return AppDatabase.INSTANCE;
        }
    }
}
