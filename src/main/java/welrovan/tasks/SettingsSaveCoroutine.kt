package welrovan.tasks

import ru.welrovan.ads_tracker.SettingsActivity

internal class SettingsSaveCoroutine(
    private val activity: SettingsActivity,
    private val value: String,
) {

    suspend fun saveNotificationSound() {
        // The system default URI only seeds a new setting. The passed value overwrites it anyway.
        val defaultUri = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI?.toString()
            .orEmpty()
        val setting = getSettingOrDefault(
            activity.settingDao,
            "notificationSoundUri",
            defaultUri
        )
        setting.attrVal = value
        activity.settingDao.saveSetting(setting)
    }

    suspend fun saveAdsListLimit() {
        val setting = getSettingOrDefault(
            activity.settingDao,
            "adsListLimit",
            "20"
        )
        setting.attrVal = value
        activity.settingDao.saveSetting(setting)
        // RESULT_OK tells the caller the limit was saved before this screen closes.
        activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent())
        activity.finish()
    }

}
