/*
 * Covers LoginActivity and the login request. A good submit stores appCode and the trimmed email
 * and opens MainActivity. A failure shows its message and re-enables the button, and empty fields
 * send nothing. The test also checks how each HTTP answer maps to a LoginResult, that the register
 * link opens the web page, and that MainActivity sends a missing or unknown appCode to login. The
 * answer mapping runs LoginCoroutine directly against a MockWebServer rather than through the
 * screen.
 */
package ru.welrovan.ads_tracker

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.welrovan.app.R
import startup.AppInitializer
import welrovan.tasks.LoginCoroutine
import welrovan.tasks.LoginResult
import welrovan.tasks.LoginStatus

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.submit(email: String, password: String) {
        findViewById<EditText>(R.id.login_email)!!.setText(email)
        findViewById<EditText>(R.id.login_password)!!.setText(password)
        findViewById<Button>(R.id.login_button)!!.performClick()
    }

    @Test
    fun loginStoresTheAppCodeAndOpensTheMainScreen() {
        val activity = loginScreen()
        // Spaces around the email are trimmed before saving, as the userEmail assert shows.
        activity.submit(" demo@example.com ", "demo")
        // The button is disabled and the progress bar shown at the click itself, before any answer
        // arrives.
        assertFalse(activity.findViewById<Button>(R.id.login_button)!!.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.login_progress)!!.visibility)
        waitFor("the main screen") { activity.isFinishing }
        assertEquals(demo.appCode, setting("appCode"))
        assertEquals("demo@example.com", setting("userEmail"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aFailedLoginShowsItsMessageAndGivesTheButtonBack() {
        val activity = loginScreen()
        // The demo account rejects this password, which gives the unauthorized message.
        activity.submit("demo@example.com", "wrong")
        waitFor("the failure") { activity.findViewById<Button>(R.id.login_button)!!.isEnabled }
        assertEquals(activity.getString(R.string.login_error_unauthorized), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.login_progress)!!.visibility)
        assertEquals(null, setting("appCode"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyFieldsSendNothing() {
        val activity = loginScreen()
        activity.submit("demo@example.com", "")
        assertEquals(activity.getString(R.string.login_error_validation), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<Button>(R.id.login_button)!!.isEnabled)
        // A requestCount of 0 shows that validation stopped the submit before any request reached
        // standIn.
        assertEquals(0, standIn.requestCount)
    }

    @Test
    fun eachLoginAnswerMapsToItsResult() {
        val server = MockWebServer().apply { start() }
        // This overrides the URL set by AppTestBase so that LoginCoroutine's requests go to this
        // server. removeSuffix drops the trailing slash of its root URL.
        System.setProperty("service.base.url", server.url("/").toString().removeSuffix("/"))
        // A 200 with app_code 12:abc succeeds. app_code abc and a body that is not JSON both map
        // to malformed, and 500 maps to unexpectedStatus.
        val expected = listOf(
            MockResponse().setBody("""{"app_code":"12:abc"}""") to null,
            MockResponse().setBody("""{"app_code":"abc"}""") to LoginStatus.malformed,
            MockResponse().setBody("not json") to LoginStatus.malformed,
            MockResponse().setResponseCode(400) to LoginStatus.badRequest,
            MockResponse().setResponseCode(401) to LoginStatus.unauthorized,
            MockResponse().setResponseCode(403) to LoginStatus.forbidden,
            MockResponse().setResponseCode(429) to LoginStatus.rateLimited,
            MockResponse().setResponseCode(500) to LoginStatus.unexpectedStatus,
        )
        // One activity serves every round, and each round enqueues one answer and runs one login.
        val activity = loginScreen()
        for ((response, status) in expected) {
            server.enqueue(response)
            val result = runLogin(activity)
            if (status == null) assertEquals("12:abc", (result as welrovan.tasks.LoginSuccess).appCode) else assertEquals(status, result)
        }
        server.shutdown()
        // Once the server is shut down, the attempt maps to networkError instead of throwing.
        assertEquals(LoginStatus.networkError, runLogin(activity))
    }

    @Suppress("UNCHECKED_CAST")
    private fun runLogin(activity: LoginActivity): LoginResult = runBlocking {
        kotlinx.coroutines.coroutineScope(LoginCoroutine(activity, "a@b.c", "p", null) as suspend CoroutineScope.() -> LoginResult)
    }

    @Test
    fun theRegistrationLinkOpensTheRegistrationPage() {
        val activity = loginScreen()
        activity.findViewById<View>(R.id.login_register_link)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(standIn.baseUrl + "/accounts/register/", intent.dataString)
    }

    @Test
    fun theMainScreenSendsAnUnknownUserToLogin() {
        // Both a missing appCode and one that standIn does not know must end on the login screen
        // with the unauthorized message once the filters tab loads.
        for (code in listOf(null, "9:stale")) {
            if (code != null) runBlocking { db.settingDao().saveSetting(SettingAttr("appCode", code)) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.tabs.getTabAt(2)!!.select()
            waitFor("the login screen") { activity.isFinishing }
            assertEquals(activity.getString(R.string.filter_toggle_error_unauthorized), ShadowToast.getTextOfLatestToast())
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun startUpCreatesTheServiceChannel() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The channel is checked without starting any service or activity, so it exists from
        // application start-up.
        assertNotNull(manager.getNotificationChannel(AppInitializer.STATUS_CHANNEL))
    }
}
