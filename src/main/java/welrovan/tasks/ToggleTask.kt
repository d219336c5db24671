/*
 * Wraps a filter toggle or an ad save as a suspend function over a CoroutineScope. The completion
 * argument is never stored, and invoke does not use the scope it is given.
 */
package welrovan.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.welrovan.ads_tracker.AdItem
import ru.welrovan.ads_tracker.MainActivity
import ru.welrovan.ads_tracker.saveAdItem
import ru.welrovan.ads_tracker.toggleFilter

/** Kind 3 toggles a filter, kind 4 saves an ad's bookmark. */
class ToggleTask(
    private val receiver: Any,
    private val item: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 3, not only 4, takes the save branch. A receiver or item of another
        // type throws ClassCastException.
        when (kind) {
            3 -> (receiver as MainActivity).toggleFilter(item as FilterItem)
            else -> (receiver as AdViewHolder).saveAdItem(item as AdItem)
        }
    }
}
