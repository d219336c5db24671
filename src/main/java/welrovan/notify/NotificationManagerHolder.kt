package welrovan.notify

import android.app.NotificationManager

/** Something that posts the app's notifications. */
interface NotificationManagerHolder {
    val notificationManager: NotificationManager
}
