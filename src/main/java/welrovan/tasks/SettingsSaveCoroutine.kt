/*
 * Stores a string from the settings screen in one of two settings rows, chosen by kind. Each path
 * loads the row or a default, overwrites attrVal with value and saves it. Saving the ads-list
 * limit also ends the activity.
 */
package welrovan.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.welrovan.ads_tracker.SettingsActivity

internal class SettingsSaveCoroutine(
    private val activity: SettingsActivity,
    private val value: String,
    private val kind: Int = 0,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form: kind 0 saves the notification sound, any other the ads-list limit. */
    constructor(activity: SettingsActivity, value: String, completion: Continuation<*>?, kind: Int) : this(activity, value, kind)

    override suspend fun invoke(scope: CoroutineScope) = if (kind == 0) saveNotificationSound() else saveAdsListLimit()


    suspend fun saveNotificationSound() {
        // The system default URI only seeds a missing row; attrVal is replaced by value right
        // after.
        val defaultUri = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI?.toString()
            .orEmpty()
        val setting = activity.settingDao.getSettingOrDefault(
            "notificationSoundUri",
            defaultUri
        )
        setting.attrVal = value
        activity.settingDao.saveSetting(setting)
    }

    suspend fun saveAdsListLimit() {
        val setting = activity.settingDao.getSettingOrDefault(
            "adsListLimit",
            "20"
        )
        setting.attrVal = value
        activity.settingDao.saveSetting(setting)
        // This runs only after saveSetting returns, so the caller receives RESULT_OK only once the
        // limit is stored.
        activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent())
        activity.finish()
    }

}
