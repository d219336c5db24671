/*
 * Waits 30 seconds, then cancels the untagged notification with the given id.
 */
package welrovan.tasks

import welrovan.notify.NotificationManagerHolder
import kotlinx.coroutines.delay

class NotificationCancelTask(private val notifier: NotificationManagerHolder, private val notificationId: Int) {
    suspend fun run() {
        delay(30_000)
        notifier.notificationManager.cancel(null, notificationId)
    }
}
