package welrovan.tasks

import welrovan.data.getDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.WebSocketService

class ServiceStartTask(private val service: WebSocketService) {
    suspend fun run() {
        val dao = getDatabase(service.applicationContext).settingDao()
        // A missing setting reads as "false", so the panel starts inactive.
        val active =
            dao.getSettingOrDefault(
                "listeningServiceActive",
                "false",
            ).attrVal.toBoolean()
        withContext(Dispatchers.Main) {
            service.updateListeningPanel(active)
        }
    }

    suspend fun collectMessages() {
        SocketDefaults.buffer.collect(ServiceStatusCallback(service, 0))
    }

    /**
     * Never returns false. The loop ends only on a connection or when the caller is cancelled.
     */
    suspend fun waitForConnection(): Boolean {
        // Polls every 100 ms until the listener reports a connection.
        while (true) {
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
