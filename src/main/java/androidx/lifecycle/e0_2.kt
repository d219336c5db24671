package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.welrovan.ads_tracker.AdItem
import ru.welrovan.ads_tracker.MainActivity
import welrovan.tasks.AdViewHolder
import welrovan.tasks.FilterItem

/** App code under a library-looking name: kind 3 toggles a filter, kind 4 saves an ad's bookmark. */
class e0_2(
    private val receiver: Any,
    private val item: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (receiver as MainActivity).toggleFilter(item as FilterItem)
            else -> (receiver as AdViewHolder).deleteAdItem(item as AdItem)
        }
    }
}
