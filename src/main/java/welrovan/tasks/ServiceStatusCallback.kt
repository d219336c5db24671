/*
 * Collects values from the service's message and connection flows, casting each one to the type
 * its case expects, so a value of another type throws ClassCastException.
 */
package welrovan.tasks

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import ru.welrovan.ads_tracker.WebSocketService

class ServiceStatusCallback(
    private val service: WebSocketService,
    private val caseId: Int,
) : FlowCollector<Any> {
    // Case 0 handles incoming socket messages; any other case refreshes the status notification.
    override suspend fun emit(value: Any) {
        when (caseId) {
            0 -> service.handleMessage(value as ServiceEvent)
            else -> {
                val state = value as ConnectionState
                // Notification 1 is only refreshed once the service has started; earlier states
                // are dropped.
                if (service.started) {
                    try {
                        val manager = service.getSystemService(
                            Context.NOTIFICATION_SERVICE,
                        ) as NotificationManager
                        manager.notify(1, service.buildNotification(state))
                    } catch (e: Exception) {
                        Log.w(
                            "WebSocketService",
                            "Failed to refresh status notification: ${e.message}",
                        )
                    }
                }
            }
        }
    }
}
