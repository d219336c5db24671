/*
 * Suspend helpers for the main screen, an ad view holder and the settings screen, all reading or
 * writing through the Room database from AppDatabase. The ads list reads a limit from the
 * key-value settings, then builds a fresh ads flow for each mode that tabState emits and collects
 * it into a UI continuation. Filter toggling first fetches an app code on the IO dispatcher, then
 * sends the toggle request there too, and turns each result kind into a list update, a toast, a
 * billing page or a refresh.
 */
package ru.welrovan.ads_tracker

import android.widget.TextView
import android.widget.Toast
import androidx.room.CoroutinesRoom
import welrovan.tasks.AdDaoImpl
import welrovan.tasks.AdItemDaoTask
import welrovan.tasks.AdViewHolder
import welrovan.tasks.AppReleaseInfo
import welrovan.tasks.LinkIntents
import welrovan.tasks.FilterItem
import welrovan.tasks.FailureResult
import welrovan.tasks.FilterToggleRequest
import welrovan.tasks.FilterToggleSuccess
import welrovan.tasks.MainScreenTask
import welrovan.tasks.PreservedAdsFlow
import welrovan.tasks.ServerError
import welrovan.tasks.ServiceConfig
import welrovan.tasks.SettingDao
import welrovan.tasks.UiUpdateContinuation
import flows.LatestCollectBlock
import ru.welrovan.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

internal suspend fun runBlockWithScope(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // Calls block in the caller's own coroutine with scope as its receiver, so no new coroutine or
    // job is started.
    scope.block()
}

internal suspend fun saveLastPromptedVersion(
    settingDao: SettingDao,
    info: AppReleaseInfo
) {
    // The default "0" only fills in when nothing is stored, so there is always an attribute object
    // to overwrite before saving.
    val attr = settingDao.getSettingOrDefault(
        "lastPromptedVersionCode",
        "0"
    )
    attr.attrVal = info.versionCode.toString()
    settingDao.saveSetting(attr)
}

internal suspend fun MainActivity.loadAdsIntoList() {
    val db = AppDatabase.getDatabase(applicationContext)
    val settingDao = db.settingDao()
    val adsDao = db.adsDao()

    val limitStr = settingDao.getSettingOrDefault(
        "adsListLimit", "20"
    ).attrVal
    // A missing or non-numeric value such as "abc" falls back to 20, but a negative text such as
    // "-5" still parses and is passed on as is.
    val limit = limitStr.toIntOrNull() ?: 20

    // transformLatest cancels the flow built for the previous mode when a new one arrives, so only
    // the current tab's ads reach the list.
    tabState.transformLatest { mode -> PreservedAdsFlow(adsDao as AdDaoImpl, limit)(this, mode) }
        .collect(UiUpdateContinuation(1, this))
}

// Runs the collect block of the flow with a collector bound to the producer scope.
internal suspend fun collectIntoProducer(
    flow: Flow<*>,
    scope: ProducerScope<*>
) {
    // coroutineScope returns only after the block and every child it launches have finished.
    coroutineScope(LatestCollectBlock(flow, UiUpdateContinuation(2, scope), null))
}

internal suspend fun MainActivity.toggleFilter(filter: FilterItem) {
    val appCode = withContext(Dispatchers.IO, MainScreenTask(this@toggleFilter, null, 5)) as String

    // An empty app code stops here, before any request is sent.
    if (appCode.isEmpty()) {
        MainActivity.showUnauthorizedError(this)
        return
    }

    when (val result = withContext(Dispatchers.IO, FilterToggleRequest(appCode, filter, null, 2))) {
        is FilterToggleSuccess -> {
            filtersAdapter.submitList(
                filtersAdapter.currentList.map {
                    // Only the filter with the same id is replaced by the server's copy, and the
                    // order is kept; if no id matches, an unchanged copy is submitted.
                    if (it.filterId == result.value.filterId) result.value
                    else it
                }
            )
        }

        FailureResult.paymentRequired -> {
            Toast.makeText(this@toggleFilter, R.string.filter_toggle_error_balance, Toast.LENGTH_LONG)
                .show()
            startActivity(LinkIntents.forUrl(ServiceConfig.baseUrl() + "/account/billing/"))
        }

        FailureResult.conflict -> {
            Toast.makeText(this@toggleFilter, R.string.filter_toggle_error_free_quota, Toast.LENGTH_LONG)
                .show()
        }

        FailureResult.notFound -> {
            Toast.makeText(this@toggleFilter, R.string.filter_toggle_error_not_found, Toast.LENGTH_SHORT)
                .show()
            // The filter is gone on the server, so the ads are reloaded.
            refreshAds(false)
        }

        FailureResult.unauthorized ->
            MainActivity.showUnauthorizedError(this)

        // Network failures and every ServerError share one short toast.
        FailureResult.networkError,
        is ServerError ->
            Toast.makeText(this@toggleFilter, R.string.filter_toggle_error_network, Toast.LENGTH_SHORT)
                .show()

        else -> throw NoWhenBranchMatchedException()
    }
}

internal suspend fun AdViewHolder.saveAdItem(item: AdItem) {
    val ctx = binding.root.context
    val adsDao = AppDatabase.getDatabase(ctx).adsDao() as AdDaoImpl
    // The true flag makes Room run the task inside a database transaction.
    CoroutinesRoom.execute(adsDao.database, true, AdItemDaoTask(adsDao, item, 0))
}

internal suspend fun SettingsActivity.bindSettingsValues(vAccountEmail: TextView) {
    currentAdsListLimit = settingDao.getSettingOrDefault("adsListLimit", "20").attrVal
    vEditAdsListLimit.text = currentAdsListLimit
    // Show the stored e-mail if there is one, else the numeric part of the app code.
    val cachedEmail = settingDao.getSetting("userEmail")?.attrVal
    if (!cachedEmail.isNullOrBlank()) {
        vAccountEmail.text = cachedEmail

    } else {
        val appCode = settingDao.getSetting("appCode")?.attrVal.orEmpty()
        // For example, "123:abc" gives 123 and the anonymous label, while an empty or non-numeric
        // prefix leaves the dash.
        val numericId = appCode.substringBefore(':').toIntOrNull()
        vAccountEmail.text = numericId
            ?.let { getString(R.string.settings_account_anonymous, it) }
            ?: "—"
    }

    // orEmpty turns a null system URI into an empty default.
    val defaultSound = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI?.toString().orEmpty()
    currentSoundUri = settingDao.getSettingOrDefault("notificationSoundUri", defaultSound).attrVal
    vSoundName.text = soundNameFor(currentSoundUri)
}
