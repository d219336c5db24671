package welrovan.tasks

import ru.welrovan.ads_tracker.SettingAttr

class SettingUpdateTask(
    private val attr: SettingAttr,
    private val enabled: Boolean,
    private val dao: SettingDao,
) {
    suspend fun run() {
        // Changes the caller's attr object in place, then saves it.
        attr.attrVal = enabled.toString()
        dao.saveSetting(attr)
    }
}
