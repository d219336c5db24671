/*
 * Runs the main activity's background work as a coroutine block chosen by kind: loading the filter
 * list into the filters tab, or mirroring the listening and connection flows into the activity
 * while it is at least started. The app code from the settings table gates the filter fetch, and
 * an empty code shows the unauthorized error instead.
 */
package welrovan.tasks

import kotlin.coroutines.Continuation
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.AppDatabase
import ru.welrovan.ads_tracker.MainActivity
import ru.welrovan.app.R

class MainScreenTask(private val activity: MainActivity, private val kind: Int = 0) : suspend (CoroutineScope) -> Any? {
    /** The coroutine-block form: kind 1 loads the filters, 3 and 4 observe the panel's state, 5 reads the app code. */
    constructor(activity: MainActivity, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    /**
     * Any kind other than 1, 3 or 4, including the default 0, falls through to reading the app
     * code, and that string becomes the block's result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> loadFilters()
        3 -> observeStateWhileStarted()
        4 -> observeListeningWhileStarted()
        else -> readAppCode()
    }

    suspend fun readAppCode(): String {
        val dao = AppDatabase.getDatabase(activity.applicationContext).settingDao()
        return dao.getSetting("appCode")?.attrVal ?: ""
    }

    suspend fun loadFilters() {
        val code = withContext(Dispatchers.IO) { readAppCode() }
        if (code.isEmpty()) {
            MainActivity.showUnauthorizedError(activity)
            return
        }
        // The settings read and the fetch both run on the IO dispatcher, and the view updates
        // after each withContext run back on the caller's context.
        val result = withContext(Dispatchers.IO) { fetchFilters(code) }
        activity.filtersProgress.visibility = View.GONE
        activity.filtersRefresh.isRefreshing = false
        when (result) {
            is FilterToggleSuccess -> {
                activity.filtersLoaded = true
                activity.filtersAdapter.submitList(result.items)
                // Visibility is only changed while tab 2 is showing; on other tabs only the
                // adapter data is replaced.
                if (activity.tabState.value == 2) {
                    activity.filtersRefresh.visibility =
                        if (result.items.isEmpty()) View.GONE else View.VISIBLE
                    activity.filtersEmptyState.visibility =
                        if (result.items.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            FailureResult.unauthorized -> MainActivity.showUnauthorizedError(activity)
            else -> {
                Toast.makeText(activity, R.string.filters_load_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    suspend fun observeState() {
        // combine emits only after both flows have produced a value, then again on each later
        // emission from either, always pairing the latest values.
        combine(
            activity.listeningState,
            SocketDefaults.connectionState,
        ) { refresh, connection -> refresh to connection }
            .collect { (refresh, connection) ->
                activity.updateState(refresh, connection)
            }
    }

    suspend fun observeStateWhileStarted() {
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED, restarts
        // it on return, and suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeState()
        }
    }

    suspend fun observeListeningWhileStarted() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                Listener.listening.collect { listening ->
                    activity.updateListeningPanel(listening)
                }
            }
        }
    }
}
