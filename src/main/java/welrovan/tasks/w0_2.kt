package welrovan.tasks

import android.content.Context
import database.AppDatabaseProvider
import ru.welrovan.ads_tracker.AdItem
import ru.welrovan.ads_tracker.MainActivity

/** Writes [item] to the ads table; [variant] selects which of the two writes is run. */
internal class AdItemDbTask(
    private val activity: MainActivity,
    private val item: AdItem?,
    private val variant: Int,
) {
    suspend fun run() {
        val applicationContext: Context = activity.applicationContext
        val dao = AppDatabaseProvider.getDatabase(applicationContext).adsDao() as AdDaoImpl
        when (variant) {
            // Variant 0 requires a non-null item and throws on null; other variants pass item
            // through unchecked.
            0 -> androidx.room.f.b(dao.database, AdWriteCallable(dao, item!!, 1))
            else -> androidx.room.f.b(dao.database, AdWriteCallable(dao, item, 0))
        }
    }
}
