/*
 * Runs one of three settings-screen jobs as a coroutine block, chosen by kind: show update info,
 * show the account balance, or log out. The first two read the stored appCode through settingDao
 * on the IO dispatcher, then fetch a release or account info on IO. They write the views once
 * withContext has returned to the caller's dispatcher. Logout overwrites three stored settings and
 * reads the tracking state from shared preferences. It sends STOP to WebSocketService when that
 * state is STARTED, then opens LoginActivity.
 */
package welrovan.tasks

import android.view.View
import androidx.core.net.toUri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.welrovan.ads_tracker.LoginActivity
import ru.welrovan.ads_tracker.SettingsActivity
import ru.welrovan.ads_tracker.WebSocketService
import ru.welrovan.app.R

internal class SettingsLoadCoroutine(
    private val activity: SettingsActivity,
    private val kind: Int = 0,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form: kind 0 shows the update info, 1 the balance, 4 logs out. */
    constructor(activity: SettingsActivity, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    /**
     * Only 0 and 1 select a fetch; every other kind value runs logout, not only 4.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> showUpdateInfo()
        1 -> showBalance()
        else -> logout()
    }


    suspend fun showUpdateInfo() {
        val appCode = withContext(Dispatchers.IO) { fetchAppCode() }
        // A missing or blank appCode ends the job silently, with no release fetch and no view
        // change.
        if (appCode.isEmpty()) return
        val release = withContext(Dispatchers.IO) { fetchAppRelease(appCode) }
        if (release != null) {
            // For example, versionCode 5 shows the button and 4 shows vUpdateStatus. A null
            // release shows neither.
            if (release.versionCode > 4) {
                activity.vUpdateButton.text = activity.getString(R.string.settings_update_button, release.versionName)
                activity.vUpdateButton.visibility = View.VISIBLE
                // The listener captures this release and hands its apkUrl to whatever app handles
                // ACTION_VIEW.
                activity.vUpdateButton.setOnClickListener {
                    activity.startActivity(
                        android.content.Intent(
                            android.content.Intent.ACTION_VIEW,
                            release.apkUrl.toUri(),
                        )
                    )
                }
            } else {
                activity.vUpdateStatus.visibility = View.VISIBLE
            }
        }
    }

    suspend fun showBalance() {
        val appCode = withContext(Dispatchers.IO) { fetchAppCode() }
        // Without an appCode, the label shows the unavailable text instead of keeping its old
        // value.
        if (appCode.isEmpty()) {
            activity.vBalanceValue.setText(R.string.settings_balance_unavailable)
            return
        }
        val result = withContext(Dispatchers.IO) { fetchAccountInfo(appCode) }
        // Only a FilterToggleSuccess counts; any other result shows the unavailable text.
        if (result is FilterToggleSuccess) {
            val info = result.data
            activity.vBalanceValue.text = activity.getString(R.string.settings_balance_value, info.balanceLabel)
            // An empty billingUrl leaves the activity's current billingUrl untouched.
            if (info.billingUrl.isNotEmpty()) activity.billingUrl =
                info.billingUrl
        } else {
            activity.vBalanceValue.setText(R.string.settings_balance_unavailable)
        }

    }

    suspend fun logout() {
        // These writes finish before the service stop and the navigation below, so the login
        // screen starts with cleared values.
        clearSetting(activity.settingDao, "appCode", "")
        clearSetting(activity.settingDao, "userEmail", "")
        clearSetting(activity.settingDao, "listeningServiceActive", "false")
        val prefs = activity.getSharedPreferences("SPYSERVICE_KEY", android.content.Context.MODE_PRIVATE)
        // A missing key falls back to "STOPPED". A stored string that is not a TrackingState name
        // makes valueOf throw after the settings are already overwritten.
        val state = TrackingState.valueOf(
            prefs.getString("SPYSERVICE_STATE", "STOPPED").toString()
        )
        if (state == TrackingState.STARTED) {
            activity.startForegroundService(
                android.content.Intent(
                    activity,
                    WebSocketService::class.java
                )
                    .setAction("STOP")
            )
        }
        // CLEAR_TASK with NEW_TASK starts login in a fresh task, and finishAffinity then closes
        // this activity's remaining stack.
        activity.startActivity(
            android.content.Intent(activity, LoginActivity::class.java)
                .setFlags(
                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
        activity.finishAffinity()
    }

    /**
     * The default passed equals the value written, so the saved attrVal is value whether or not
     * the row existed.
     */
    private suspend fun clearSetting(settingDao: SettingDao, key: String, value: String) {
        val setting = settingDao.getSettingOrDefault(key, value)
        setting.attrVal = value
        settingDao.saveSetting(setting)
    }


    private suspend fun fetchAppCode(): String {
        // A missing row or a null attrVal both give "".
        return activity.settingDao.getSetting("appCode")?.attrVal.orEmpty()
    }
}
