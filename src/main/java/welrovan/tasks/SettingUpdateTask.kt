/*
 * Stores a boolean toggle in a setting row as the text "true" or "false" and saves it through the
 * DAO, either directly or as a coroutine block.
 */
package welrovan.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.welrovan.ads_tracker.SettingAttr

class SettingUpdateTask(
    private val attr: SettingAttr,
    private val enabled: Boolean,
    private val dao: SettingDao,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form. */
    constructor(attr: SettingAttr, enabled: Boolean, dao: SettingDao, completion: Continuation<*>?) : this(attr, enabled, dao)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        attr.attrVal = enabled.toString()
        dao.saveSetting(attr)
    }
}
