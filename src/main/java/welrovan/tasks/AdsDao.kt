package welrovan.tasks

import ru.welrovan.ads_tracker.AdItem

/** Data access for the `ads` table. */
interface AdsDao {
    /** Runs [sql], whose one placeholder takes [limit]. */
    suspend fun getAdsByQuery(sql: String, limit: Int): List<AdItem>

    suspend fun deleteItem(item: AdItem)
}
