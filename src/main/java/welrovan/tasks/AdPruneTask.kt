package welrovan.tasks

class AdPruneTask(private val database: AdsDao) {
    suspend fun run() {
        // Rows come newest first, so positions past 256 are the oldest fetched.
        val items = database.getAdsByQuery(
            "SELECT * FROM ads WHERE preserve=0 ORDER BY ts DESC LIMIT ?",
            512,
        )
        // Keeps the newest 256 unpreserved ads and deletes the older ones.
        items.forEachIndexed { index, item ->
            if (index + 1 > 256) database.deleteItem(item)
        }
    }
}
