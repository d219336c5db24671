package ru.welrovan.ads_tracker

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import servicestub.ServiceStandIn
import welrovan.tasks.ConnectionState
import welrovan.tasks.SocketDefaults

/** Each test runs against a fresh service stand-in and a fresh database. */
abstract class AppTestBase {
    lateinit var standIn: ServiceStandIn
    lateinit var demo: ServiceStandIn.Account
    val app: Application get() = RuntimeEnvironment.getApplication()
    val db: AppDatabase get() = AppDatabase.getDatabase(app)

    @Before
    fun startStandIn() {
        standIn = ServiceStandIn().start()
        demo = ServiceStandIn.seedDemo(standIn)
        System.setProperty("service.base.url", standIn.baseUrl)
        // The system creates the manifest's providers before the app runs; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AppDatabase.INSTANCE = null
        SocketDefaults.connectionState.value = ConnectionState.IDLE
    }

    @After
    fun stopStandIn() {
        standIn.shutdown()
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Lays [list] out on a 1080 x 2400 px screen and returns its row at [position], if shown. */
    fun rowOf(list: RecyclerView, position: Int): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Stores the demo account's app code, as a login does. */
    fun logIn() = runBlocking { db.settingDao().saveSetting(SettingAttr("appCode", demo.appCode)) }

    fun setting(name: String): String? = runBlocking { db.settingDao().getSetting(name)?.attrVal }

    /**
     * Runs the main looper until [done] holds, while background work goes on; the looper's clock
     * runs [speed] times as fast as the real one.
     */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, speed: Int = 1, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10L * speed, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
