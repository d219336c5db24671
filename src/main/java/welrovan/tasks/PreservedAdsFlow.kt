/*
 * Streams ad lists from the Room database to a caller's collector. invoke picks one of two queries
 * by mode and binds its row cap. It wraps the query in AdItemsQuery, the Callable that Room reruns
 * whenever the "ads" table changes.
 */
package welrovan.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.FlowCollector
import ru.welrovan.ads_tracker.AdItem
import ru.welrovan.ads_tracker.AppDatabase_Impl

/** Emits the preserved ads (mode 1, at most 500) or the latest [limit] ads, newest first. */
internal class PreservedAdsFlow(
    private val dao: AdDaoImpl,
    private val limit: Int,
) {
    /**
     * Does not return while the Room flow stays active; it ends only when the collecting coroutine
     * is cancelled.
     */
    suspend operator fun invoke(it: FlowCollector<List<AdItem>>, mode: Int) {
        val source = when (mode) {
            1 -> {
                val query = RoomSQLiteQuery.acquire("SELECT * FROM ads WHERE preserve=1 ORDER BY ts DESC LIMIT ?", 1)
                // The 500-row cap is fixed, so limit has no effect in mode 1.
                query.bindLong(1, 500.toLong())
                val db: AppDatabase_Impl = dao.database
                CoroutinesRoom.createFlow(db, false, arrayOf("ads"), AdItemsQuery(dao, query, 2) as Callable<List<AdItem>>)
            }
            else -> {
                val query = RoomSQLiteQuery.acquire("SELECT * FROM ads ORDER BY ts DESC LIMIT ?", 1)
                // With limit 0 the emitted list is empty, and a negative value lifts the row cap
                // in SQLite.
                query.bindLong(1, limit.toLong())
                val db: AppDatabase_Impl = dao.database
                CoroutinesRoom.createFlow(db, false, arrayOf("ads"), AdItemsQuery(dao, query, 0) as Callable<List<AdItem>>)
            }
        }
        source.collect(it)
    }
}
