package welrovan.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs NetworkCoroutine's job of [kind] on [arg] in the caller's context. */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> runNetwork(arg: Any, kind: Int): T =
    coroutineScope(NetworkCoroutine(arg, null, kind) as suspend CoroutineScope.() -> T)

/** The user's filters: FilterToggleSuccess with the list, or a failure. */
suspend fun fetchFilters(appCode: String): ApiResult = runNetwork(appCode, 1)

/** The latest release, or null when there is none or the check failed. */
suspend fun fetchAppRelease(appCode: String): AppReleaseInfo? = runNetwork(appCode, 0)

/** The user's account: FilterToggleSuccess with the AccountInfo, or a failure. */
suspend fun fetchAccountInfo(appCode: String): ApiResult = runNetwork(appCode, 3)
