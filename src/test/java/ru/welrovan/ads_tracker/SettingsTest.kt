/*
 * Checks the settings screen and the main screen's update prompt under Robolectric. Each test
 * seeds settings rows or logs in, builds the activity and waits for its asynchronously loaded
 * values. It then checks the views, the stored settings read back with setting(), and the intents
 * the activity started. After seeded data changes, a fresh activity is built to read it.
 */
package ru.welrovan.ads_tracker

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.welrovan.app.R

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTestBase() {
    /**
     * Builds SettingsActivity through create, start and resume.
     */
    private fun settings(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Null when no dialog has been shown since the last ShadowDialog.reset().
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun theSettingsButtonOpensSettingsAndAnOkRestartsTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_settings)!!.performClick()
        val open = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, open.intent.component!!.className)
        // An OK result from settings must finish the main screen and start a fresh MainActivity.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, Intent())
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theScreenShowsTheAccountTheLimitAndTheSound() {
        logIn()
        runBlocking { db.settingDao().saveSetting(SettingAttr("adsListLimit", "35")) }
        var activity = settings()
        waitFor("the values") { activity.text(R.id.settings_sound_name).isNotEmpty() }
        // Without a stored e-mail the account line shows the anonymous text with demo.id; saving
        // userEmail and reopening shows the e-mail instead.
        assertEquals(activity.getString(R.string.settings_account_anonymous, demo.id), activity.text(R.id.settings_account))
        assertEquals("35", activity.text(R.id.settings_ads_limit))
        assertEquals(activity.getString(R.string.settings_notification_sound_default), activity.text(R.id.settings_sound_name))
        // The default sound resolves to the system's default notification URI.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI.toString(), activity.currentSoundUri)

        runBlocking { db.settingDao().saveSetting(SettingAttr("userEmail", "demo@example.com")) }
        activity = settings()
        waitFor("the e-mail") { activity.text(R.id.settings_account) == "demo@example.com" }
    }

    @Test
    fun theScreenShowsTheBalanceAndOpensTheBillingPage() {
        var activity = settings()
        // Before logIn() the balance line shows the unavailable text; after it, the formatted
        // 120.00 ₽ value.
        waitFor("no balance") { activity.text(R.id.settings_balance) == activity.getString(R.string.settings_balance_unavailable) }
        logIn()
        activity = settings()
        waitFor("the balance") { activity.text(R.id.settings_balance) == activity.getString(R.string.settings_balance_value, "120.00 ₽") }
        activity.findViewById<View>(R.id.settings_top_up)!!.performClick()
        // Top up opens /account/billing/ under the base URL.
        assertEquals(standIn.baseUrl + "/account/billing/", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun applyingSavesTheLimitAndReturnsOk() {
        val activity = settings()
        activity.findViewById<EditText>(R.id.settings_ads_limit)!!.setText("15")
        activity.findViewById<View>(R.id.settings_apply)!!.performClick()
        // Apply stores the typed limit, returns RESULT_OK and closes the screen; the wait covers
        // the asynchronous save.
        waitFor("the closed screen") { activity.isFinishing }
        assertEquals("15", setting("adsListLimit"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun thePickerSavesTheChosenSound() {
        val activity = settings()
        waitFor("the sound") { activity.text(R.id.settings_sound_name).isNotEmpty() }
        activity.findViewById<View>(R.id.settings_sound_button)!!.performClick()
        val dialog = latestDialog()!!
        val list = dialog.listView
        assertEquals(activity.getString(R.string.settings_notification_sound_default), list.adapter.getItem(0))
        assertEquals(activity.getString(R.string.settings_notification_sound_silent), list.adapter.getItem(1))
        // The dialog opens on entry 0, the default sound; choosing entry 1 and confirming stores
        // an empty notificationSoundUri and shows the silent label.
        assertEquals(0, list.checkedItemPosition)
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the saved sound") { setting("notificationSoundUri") == "" }
        assertEquals(activity.getString(R.string.settings_notification_sound_silent), activity.text(R.id.settings_sound_name))
    }

    @Test
    fun logoutClearsTheAccountStopsTheServiceAndOpensLogin() {
        logIn()
        runBlocking {
            db.settingDao().saveSetting(SettingAttr("userEmail", "demo@example.com"))
            db.settingDao().saveSetting(SettingAttr("listeningServiceActive", "true"))
        }
        // Seeds SPYSERVICE_STATE as STARTED before logging out.
        app.getSharedPreferences("SPYSERVICE_KEY", 0).edit().putString("SPYSERVICE_STATE", "STARTED").commit()
        val activity = settings()
        activity.findViewById<View>(R.id.settings_logout)!!.performClick()
        waitFor("the login screen") { activity.isFinishing }
        // Logout blanks appCode and userEmail, sets listeningServiceActive to false, sends STOP to
        // the service and opens login with CLEAR_TASK and NEW_TASK, which empties the back stack.
        assertEquals("", setting("appCode"))
        assertEquals("", setting("userEmail"))
        assertEquals("false", setting("listeningServiceActive"))
        assertEquals("STOP", shadowOf(app).nextStartedService.action)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
    }

    @Test
    fun theScreenOffersANewerReleaseOrSaysItIsUpToDate() {
        logIn()
        var activity = settings()
        val update = activity.findViewById<Button>(R.id.settings_update_button)!!
        waitFor("the update button") { update.visibility == View.VISIBLE }
        // After logIn() the offered release is 1.1, and the button opens its apk_url.
        assertEquals(activity.getString(R.string.settings_update_button, "1.1"), update.text.toString())
        update.performClick()
        assertEquals(standIn.release!!.getString("apk_url"), shadowOf(activity).nextStartedActivity.dataString)

        // A release with version code 4 counts as not newer, so the button hides and the
        // up-to-date status shows.
        standIn.release = JSONObject().put("version_code", 4).put("version_name", "1.0")
        activity = settings()
        waitFor("the up-to-date status") { activity.findViewById<View>(R.id.settings_update_status)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.settings_update_button)!!.visibility)
    }

    @Test
    fun theMainScreenOffersANewReleaseOnce() {
        logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the prompt") { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!
        assertEquals(activity.getString(R.string.update_title, "1.1"), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var apk: Intent? = null
        // Drains started activities until an ACTION_VIEW appears and keeps it once found.
        waitFor("the download") { apk = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: apk; apk != null }
        assertEquals(standIn.release!!.getString("apk_url"), apk!!.dataString)
        // Confirming records the prompted version code, 5, and with it stored a second screen
        // shows no prompt.
        assertEquals("5", setting("lastPromptedVersionCode"))

        // Clearing the latest dialog lets the null check below see only what the second screen
        // shows; waiting for the panel's click listener and then one more second gives a prompt
        // time to appear.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the panel") { again.listeningPanel.hasOnClickListeners() }
        val end = System.currentTimeMillis() + 1_000
        waitFor("a while") { System.currentTimeMillis() > end }
        assertNull(latestDialog())
    }
}
