package welrovan.tasks

import ru.welrovan.ads_tracker.SettingAttr

/** Data access for the `settings` table. */
interface SettingDao {
    suspend fun getSetting(name: String): SettingAttr?

    suspend fun saveSetting(attr: SettingAttr)

    /** The stored setting, or a new unsaved one holding [default]. */
    suspend fun getSettingOrDefault(name: String, default: String): SettingAttr =
        getSetting(name) ?: SettingAttr(name, default)
}
