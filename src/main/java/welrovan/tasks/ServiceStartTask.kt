/*
 * Runs the listening service's background work as a coroutine block picked by kind: publishing the
 * stored listening flag to the panel, handing socket messages and connection states to
 * ServiceStatusCallback, or waiting for a connection. Messages go to callback case 0 and
 * connection states to case 1.
 */
package welrovan.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.AppDatabase
import ru.welrovan.ads_tracker.WebSocketService

class ServiceStartTask(private val service: WebSocketService, private val kind: Int = 0) : suspend (CoroutineScope) -> Any? {
    /**
     * The coroutine-block form: kind 0 publishes the listening setting, 1 collects the messages,
     * 2 observes the connection state, 3 waits for a connection.
     */
    constructor(service: WebSocketService, completion: Continuation<*>?, kind: Int) : this(service, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> collectMessages()
        2 -> observeConnection()
        3 -> waitForConnection()
        else -> run()
    }

    /**
     * A missing setting defaults to "false", and any stored text other than "true" in any letter
     * case also reads as false.
     */
    suspend fun run() {
        val dao = AppDatabase.getDatabase(service.applicationContext).settingDao()
        val active =
            dao.getSettingOrDefault(
                "listeningServiceActive",
                "false",
            ).attrVal.toBoolean()
        // The panel update touches views, so it switches to the main dispatcher.
        withContext(Dispatchers.Main) {
            service.updateListeningPanel(active)
        }
    }

    suspend fun collectMessages() {
        SocketDefaults.buffer.collect(ServiceStatusCallback(service, 0))
    }

    suspend fun waitForConnection(): Boolean {
        // Polls every 100 ms until the listener reports a connection.
        while (true) {
            // A null listener counts as not connected, and the loop only ends on connection or
            // cancellation, so it never returns false.
            if (service.listener?.connected == true) {
                return true
            }
            delay(100)
        }
    }

    suspend fun observeConnection() {
        SocketDefaults.connectionState.collect(ServiceStatusCallback(service, 1))
    }
}
