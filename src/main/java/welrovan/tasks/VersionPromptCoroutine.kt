/*
 * Logs a payload wrapped as a ServiceEvent and emits it on the shared SocketDefaults.buffer, and
 * reads the last prompted version code.
 */
package welrovan.tasks

import android.util.Log

internal class VersionPromptCoroutine {

    suspend fun emit(payload: String) : Unit
    {
        val event = ServiceEvent(payload)
        val bus = SocketDefaults.buffer
        Log.d("EventBus", "Emitting event = ${event}")
        bus.emit(event)
    }

    suspend fun lastPromptedVersionCode(settingDao: SettingDao): Int {
        val raw = settingDao.getSettingOrDefault("lastPromptedVersionCode", "0").attrVal
        // A missing row or non-numeric text both give 0.
        return raw.toIntOrNull() ?: 0
    }

}
