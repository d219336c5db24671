package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.AppDatabase
import ru.welrovan.ads_tracker.MainActivity
import welrovan.tasks.ToggleListeningClickListener

/**
 * App code under a library-looking name: the main screen's start-up work on the database. It
 * starts the live ads list, then sets the listening flag from its setting and makes the listening
 * panel toggle it.
 */
class f0_2(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.loadAdsIntoList() }
        val dao = AppDatabase.getDatabase(activity.applicationContext).settingDao()
        val setting = withContext(Dispatchers.IO) {
            dao.getSettingOrDefault("listeningServiceActive", "false")
        }
        activity.loadingState.value = setting.attrVal.toBoolean()
        activity.listeningPanel.setOnClickListener(ToggleListeningClickListener(activity, setting, dao))
    }
}
