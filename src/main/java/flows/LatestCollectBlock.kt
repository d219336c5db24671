package flows

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A coroutine block that collects [flow] into [collector]. */
class LatestCollectBlock(
    private val flow: Any,
    private val collector: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (flow as Flow<Any?>).collect(collector)
    }
}
