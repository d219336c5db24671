package startup;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import ru.welrovan.app.R;

/** What the app needs once at start: the notification channel of the listening service. */
public final class AppInitializer {
    public static final String STATUS_CHANNEL = "listening_status";

    public static void initialize(Application application) {
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(STATUS_CHANNEL,
                application.getString(R.string.channel_status), NotificationManager.IMPORTANCE_LOW));
    }
}
