package welrovan.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Asks the service to start or stop [filter]. */
class FilterToggleRequest(
    private val token: String,
    private val filter: FilterItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> ApiResult {
    override suspend fun invoke(scope: CoroutineScope): ApiResult {
        val request = Request.Builder()
            .url("${ServiceConfig.baseUrl()}/api/v1/mobile/filters/${filter.filterId}/toggle/")
            .header("Authorization", "Bearer $token")
            .method("POST", ByteArray(0).toRequestBody())
            .build()
        return FiltersApi.fetch(request, JsonDecoder(kind))
    }
}
