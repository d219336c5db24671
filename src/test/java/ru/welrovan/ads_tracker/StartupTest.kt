/*
 * Checks, with no shared test base, three things: that the launcher screen builds, that settings
 * and ads written through the DAOs read back and delete, and that a cleared view model empties its
 * entries.
 */
package ru.welrovan.ads_tracker

import android.view.View
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.welrovan.app.R
import welrovan.tasks.AdDaoImpl

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Test
    fun launcherShowsTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(3, tabs.tabCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.listeningPanel)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ads_list_RecView)!!.visibility)
    }

    @Test
    fun rowsWrittenThroughTheDaosReadBack() = runBlocking {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        db.settingDao().saveSetting(SettingAttr("adsListLimit", "7"))
        assertEquals("7", db.settingDao().getSetting("adsListLimit")?.attrVal)
        val ad = AdItem("a1", 5L, 0, "Title", null, "https://www.example/a1", "Text", "100", null, "+7000", null)
        val dao = db.adsDao() as AdDaoImpl
        // Inserts in a Room transaction; the row then reads back equal to the ad written.
        androidx.room.CoroutinesRoom.execute(dao.database, true, welrovan.tasks.AdItemDaoTask(dao, ad, 0))
        assertEquals(listOf(ad), dao.getAdsByQuery("SELECT * FROM ads ORDER BY ts DESC LIMIT ?", 10))
        dao.deleteItem(ad)
        // Passes only when the table is empty after deleteItem, because an empty list maps to
        // itself and any other to null.
        assertNotNull(dao.getAdsByQuery("SELECT * FROM ads LIMIT ?", 10).let { if (it.isEmpty()) it else null })
    }

    @Test
    fun aClearedViewModelReleasesItsEntries() {
        val model = viewmodel.ClearableViewModel()
        model.map.c = arrayOf<Any?>("entry")
        model.map.d = 1
        // The assertions require onCleared() to leave c[0] null and d at 0.
        model.onCleared()
        assertNull(model.map.c[0])
        assertEquals(0, model.map.d)
    }
}
