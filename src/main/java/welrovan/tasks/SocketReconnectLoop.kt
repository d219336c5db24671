/*
 * Keeps the service's websocket alive in a loop that runs until the job is cancelled or
 * service.started is false. Each pass renews a wake lock and checks the listening setting. It
 * opens a new socket when needed, then waits up to 15 s for ServiceStartTask to report success. A
 * success resets the backoff and sleeps 5 s. A failure sets the state to ERROR, notifies once per
 * failure streak and doubles the delay.
 */
package welrovan.tasks

import android.os.PowerManager
import android.util.Log
import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import ru.welrovan.ads_tracker.SettingAttr
import ru.welrovan.ads_tracker.WebSocketService

/**
 * Reconnect loop for [WebSocketService]. While the service runs it checks the
 * listening setting, opens a new websocket when there is none, it is not
 * connected or it has gone silent, and backs off after failed connects.
 */
internal class SocketReconnectLoop(
    private val service: WebSocketService,
    private val dao: SettingDao,
    private val url: String,
) {
    suspend fun run(scope: CoroutineScope) {
        var backoffMs = 1_000L
        var failStreak = 0
        // Comparing with false keeps the loop running even when the scope has no Job.
        while (scope.coroutineContext[Job]?.isActive != false && service.started) {
            val wakeLock: PowerManager.WakeLock? = service.wakeLock
            // A timed acquire runs on every pass, so the lock is held at most 10 minutes beyond
            // the last renewal.
            wakeLock?.acquire(10 * 60 * 1000L)

            // While listening is switched off, drop the connection and poll again in 5 s.
            val setting: SettingAttr = dao.getSettingOrDefault("listeningServiceActive", "false")
            if (!java.lang.Boolean.parseBoolean(setting.attrVal)) {
                if (service.listener != null) service.stopConnection()
                delay(5_000L)
                continue
            }

            // A connected socket without inbound traffic for 45 s is treated as dead.
            val current = service.listener
            val lastRx = current?.lastMessageAt ?: 0L
            // The lastRx > 0 test means a listener that has never received a message is never
            // judged stale. For example, with lastRx 50 s in the past on a connected socket, the
            // 45 s limit is exceeded and a reconnect is forced.
            val rxStale = current != null && current.connected && lastRx > 0L &&
                (System.currentTimeMillis() - lastRx) > 45_000L
            if (rxStale) {
                Log.w(
                    "WebSocketService",
                    "No inbound traffic for ${System.currentTimeMillis() - lastRx}ms — " +
                        "treating socket as dead, forcing reconnect"
                )
            }

            if (current == null || !current.connected || rxStale) {
                SocketDefaults.connectionState.value = ConnectionState.CONNECTING
                // This call runs while service.listener still points at the old listener.
                service.stopConnection()

                Log.d("WebSocketService", "starting WebSocket")
                val listener = WebSocketManager(service, service.scope).also { service.listener = it }
                val client = service.socketClient.value
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val request = requestBuilder.build()
                val call = client.newWebSocket(request, listener)
                service.webSocket = call
                Log.d("WebSocketService", "WebSocket created")
            }
            // A timeout gives null, so both a timeout and a false result take the failure branch.
            val success = withTimeoutOrNull(15_000L, ServiceStartTask(service, null, 3))

            if (success == true) {
                backoffMs = 1_000L
                failStreak = 0
                delay(5_000L)
            } else {
                SocketDefaults.connectionState.value = ConnectionState.ERROR
                // failStreak is reset only on success, so the notification appears once per run of
                // consecutive failures.
                if (failStreak == 0) {
                    service.showNotification(
                        "Ошибка подключения к сервису",
                        "Не удаётся подключиться. Продолжаем попытки в фоне.",
                        "",
                        10
                    )
                    failStreak = 1
                }
                Log.d("WebSocketService", "WS connect failed, backing off ${backoffMs}ms")
                delay(backoffMs)
                // Consecutive failures wait 1, 2, 4, 8, 16 and 32 s; 32 000 × 2 = 64 000 is then
                // capped, so every later wait is 60 s.
                backoffMs = (backoffMs * 2).coerceAtMost(60_000L)
            }
        }
    }
}
