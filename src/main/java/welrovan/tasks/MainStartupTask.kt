package welrovan.tasks

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.AppDatabase
import ru.welrovan.ads_tracker.MainActivity
import ru.welrovan.ads_tracker.loadAdsIntoList
import ru.welrovan.ads_tracker.saveLastPromptedVersion
import ru.welrovan.app.R

/**
 * The main screen's start-up work on the database. It starts the live ads list, then sets the
 * listening flag from its setting and makes the listening panel toggle it, then offers a newer
 * release once per version.
 */
class MainStartupTask(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.loadAdsIntoList() }
        val dao = AppDatabase.getDatabase(activity.applicationContext).settingDao()
        val setting = withContext(Dispatchers.IO) {
            dao.getSettingOrDefault("listeningServiceActive", "false")
        }
        activity.listeningState.value = setting.attrVal.toBoolean()
        activity.listeningPanel.setOnClickListener(ToggleListeningClickListener(activity, setting, dao))

        val appCode = withContext(Dispatchers.IO) { MainScreenTask(activity).readAppCode() }
        if (appCode.isEmpty()) return
        val release = withContext(Dispatchers.IO) { fetchAppRelease(appCode) } ?: return
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
        if (release.versionCode <= installed || release.versionCode <= VersionPromptCoroutine().lastPromptedVersionCode(dao)) return
        saveLastPromptedVersion(dao, release)
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.update_title, release.versionName))
            .setMessage(release.releaseNotes)
            .setPositiveButton(R.string.update_confirm, UpdateConfirmListener(activity, release))
            .setNegativeButton(R.string.update_later, null)
            .show()
    }
}
