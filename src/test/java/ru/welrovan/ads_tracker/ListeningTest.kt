/*
 * Exercises WebSocketService and the listening panel of MainActivity. The panel saves
 * listeningServiceActive and sends START or STOP intents, and its look follows listeningState and
 * SocketDefaults.connectionState. Ads posted through standIn become database rows and
 * notifications. The reconnect loop reacts to failed connects and to silent sockets. The service
 * runs through a single ServiceController kept in service, so repeated intents reach the same
 * instance, and it is destroyed after each test.
 */
package ru.welrovan.ads_tracker

import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ServiceController
import ru.welrovan.app.R
import welrovan.tasks.ConnectionState
import welrovan.tasks.SocketDefaults

@RunWith(RobolectricTestRunner::class)
class ListeningTest : AppTestBase() {
    private var service: ServiceController<WebSocketService>? = null
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val notifications get() = shadowOf(manager)

    @After
    fun stopService() {
        service?.destroy()
    }

    /** Runs the service as startForegroundService would, with the intent the app sent. */
    private fun run(intent: Intent): WebSocketService {
        // The first call creates the service, and later calls reuse the controller and deliver
        // only the new intent, as a second start command would.
        val controller = service ?: Robolectric.buildService(WebSocketService::class.java, intent).create().also { service = it }
        controller.withIntent(intent).startCommand(0, 1)
        return controller.get()
    }

    private fun listen(): WebSocketService {
        logIn()
        // The reconnect loop drops the connection unless this setting parses as true, so it is
        // stored before START.
        runBlocking { db.settingDao().saveSetting(SettingAttr("listeningServiceActive", "true")) }
        return run(Intent(app, WebSocketService::class.java).setAction("START"))
    }

    @Test
    fun thePanelStartsAndStopsTheService() {
        logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The panel gets its click listener asynchronously, so a click before that would do
        // nothing.
        waitFor("the panel") { activity.listeningPanel.hasOnClickListeners() }
        activity.listeningPanel.performClick()
        // listeningState flips at once, while the setting is saved in the background.
        assertEquals(true, activity.listeningState.value)
        waitFor("the saved flag") { setting("listeningServiceActive") == "true" }
        // Robolectric records started services instead of running them, so the test fetches the
        // intent and runs it by hand.
        val start = shadowOf(app).nextStartedService
        assertEquals("START", start.action)
        assertEquals(WebSocketService::class.java.name, start.component!!.className)
        run(start)
        assertEquals("STARTED", app.getSharedPreferences("SPYSERVICE_KEY", 0).getString("SPYSERVICE_STATE", null))

        activity.listeningPanel.performClick()
        assertEquals(false, activity.listeningState.value)
        waitFor("the saved flag") { setting("listeningServiceActive") == "false" }
        val stop = shadowOf(app).nextStartedService
        assertEquals("STOP", stop.action)
        run(stop)
        assertEquals("STOPPED", app.getSharedPreferences("SPYSERVICE_KEY", 0).getString("SPYSERVICE_STATE", null))
        // Stopping puts the shared connection state back to IDLE.
        assertEquals(ConnectionState.IDLE, SocketDefaults.connectionState.value)
    }

    @Test
    fun thePanelFollowsTheFlagAndTheConnection() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With listening off, the idle look wins even while connected. The animator runs only
        // while listening is on and the state is not CONNECTED.
        val states = listOf(
            Triple(false, ConnectionState.CONNECTED, R.string.listening_subtitle_idle to R.color.panel_bg_idle),
            Triple(true, ConnectionState.IDLE, R.string.listening_subtitle_connecting to R.color.panel_bg_connecting),
            Triple(true, ConnectionState.CONNECTED, R.string.listening_subtitle_connected to R.color.panel_bg_connected),
            Triple(true, ConnectionState.ERROR, R.string.listening_subtitle_error to R.color.panel_bg_error),
        )
        for ((on, state, look) in states) {
            activity.listeningState.value = on
            SocketDefaults.connectionState.value = state
            waitFor("the panel for $on $state") { activity.listeningSubtitle.text.toString() == activity.getString(look.first) }
            assertEquals(activity.getColor(look.second), activity.listeningPanel.cardBackgroundColor.defaultColor)
            assertEquals(activity.getString(if (on) R.string.stop_listening else R.string.start_listening), activity.listeningTitle.text.toString())
            assertEquals(on && state != ConnectionState.CONNECTED, activity.listeningAnimator != null)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAdPostedToTheServiceBecomesARowAndANotification() {
        // The sound URI is stored before listening starts, because the notification channel
        // checked below must carry this sound.
        runBlocking { db.settingDao().saveSetting(SettingAttr("notificationSoundUri", "content://media/internal/audio/media/7")) }
        val service = listen()
        // standIn.listeners counts the account's open sockets, and exactly one must be open before
        // anything is posted.
        waitFor("the socket") { standIn.listeners(demo) == 1 && SocketDefaults.connectionState.value == ConnectionState.CONNECTED }
        // Sent first, an ad to an inactive filter would be the first row below.
        standIn.postAd(demo.filters.first { !it.active }.id, JSONObject().put("id", "ad-2"))
        val filter = demo.filters.first { it.active }
        val ad = JSONObject().put("id", "ad-1").put("ts", 1000L).put("title", "Квартира").put("url", "https://www.example.org/1")
            .put("description", "Две комнаты").put("price", "5000000").put("phone", "+7900")
        // The return value must be 1, matching the single open socket.
        assertEquals(1, standIn.postAd(filter.id, ad))
        // The same query is read for the row count here and for the row on the next line.
        waitFor("the row") { runBlocking { db.adsDao().getAdsByQuery("SELECT * FROM ads LIMIT ?", 10) }.size == 1 }
        val row = runBlocking { db.adsDao().getAdsByQuery("SELECT * FROM ads LIMIT ?", 10) }.single()
        assertEquals("Квартира", row.title)
        // The stored image URL is built from standIn.baseUrl and the ad id, although the posted
        // JSON has no image field.
        assertEquals(standIn.baseUrl + "/stub/images/ad-1.png", row.image)
        waitFor("the notification") { notifications.allNotifications.any { it.extras.getString("android.title") == "Квартира" } }
        val posted = notifications.allNotifications.first { it.extras.getString("android.title") == "Квартира" }
        // The notification text is the raw price followed by " p.".
        assertEquals("5000000 p.", posted.extras.getString("android.text"))
        assertEquals(Uri.parse("content://media/internal/audio/media/7"), manager.getNotificationChannel(posted.channelId).sound)
        assertTrue(service.started)

        // The list shows the service's grey picture, not the error placeholder.
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().adsRecyclerView
        // NATIVE graphics mode gives the decoded bitmap real pixels, so an opaque grey 0xff808080
        // at (0,0) shows the downloaded picture was drawn.
        waitFor("the picture") {
            val image = rowOf(list, 0)?.findViewById<ImageView>(R.id.item_image)?.drawable
            (image as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == 0xff808080.toInt()
        }
    }

    @Test
    fun theStatusNotificationFollowsTheConnection() {
        val service = listen()
        // The first foreground notification shows the connecting subtitle, and the connected text
        // replaces it later under id 1.
        val first = shadowOf(service).lastForegroundNotification.extras.getString("android.text")
        assertEquals(app.getString(R.string.listening_subtitle_connecting), first)
        waitFor("the connected status") {
            notifications.getNotification(1)?.extras?.getString("android.text") == app.getString(R.string.listening_subtitle_connected)
        }
    }

    @Test
    fun aFailedConnectNotifiesOnceAndRetries() {
        // With standIn shut down, every attempt gets no connection, so the loop's 15 s wait ends
        // in failure.
        standIn.shutdown()
        listen()
        // An attempt fails when no connection comes within 15 s; the looper's clock runs fast.
        waitFor("the error", speed = 20) { SocketDefaults.connectionState.value == ConnectionState.ERROR && notifications.getNotification(10) != null }
        // Cancelling notification 10 lets the test see whether a later failure in the same streak
        // posts it again, which it must not.
        manager.cancel(10)
        // After its backoff delay the loop passes again and sets CONNECTING, because the listener
        // is still not connected.
        waitFor("the retry", speed = 20) { SocketDefaults.connectionState.value == ConnectionState.CONNECTING }
        waitFor("the second error", speed = 20) { SocketDefaults.connectionState.value == ConnectionState.ERROR }
        assertNull(notifications.getNotification(10))
    }

    @Test
    fun aSilentSocketIsReplaced() {
        val service = listen()
        waitFor("the socket") { service.listener?.connected == true }
        val first = service.listener!!
        val opened = System.currentTimeMillis()
        waitFor("the greeting") { System.currentTimeMillis() - opened > 1_000 }
        // The one-second wait lets a first message arrive, so it cannot overwrite this value. The
        // loop flags a socket only when lastMessageAt is above 0 and more than 45 s old.
        first.lastMessageAt = System.currentTimeMillis() - 50_000
        // The identity check !== makes sure a new listener object replaced the silent one.
        waitFor("a new socket", speed = 10) { service.listener.let { it != null && it !== first && it.connected } }
        assertNotEquals(first, service.listener)
    }
}
