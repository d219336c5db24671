package welrovan.tasks

import android.content.Context
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import ru.welrovan.ads_tracker.AdItem
import ru.welrovan.ads_tracker.AppDatabase
import ru.welrovan.ads_tracker.MainActivity

/** Writes [item] to the ads table; [variant] selects which of the two writes is run. */
internal class AdItemDbTask(
    private val activity: MainActivity,
    private val item: AdItem?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form: variant 0 deletes the item, any other puts it back. */
    constructor(activity: MainActivity, item: AdItem?, completion: Continuation<*>?, variant: Int) : this(activity, item, variant)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val applicationContext: Context = activity.applicationContext
        val dao = AppDatabase.getDatabase(applicationContext).adsDao() as AdDaoImpl
        when (variant) {
            // Variant 0 requires a non-null item and throws on null; other variants pass item
            // through unchecked.
            0 -> CoroutinesRoom.execute(dao.database, true, AdItemDaoTask(dao, item!!, 1))
            else -> CoroutinesRoom.execute(dao.database, true, AdItemDaoTask(dao, item, 0))
        }
    }
}
