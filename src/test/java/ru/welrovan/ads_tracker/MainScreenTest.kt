/*
 * Drives the main screen under Robolectric against the test database. Each test writes ads
 * straight into the table with store() and builds MainActivity. It then polls with waitFor until
 * the adapter's currentList or a view reaches the expected state, because the list fills
 * asynchronously. row() forces a layout pass before reading a view holder, and swipeCallback()
 * fetches the list's swipe callback by reflection so a swipe can fire without touch events. Ads
 * sort newest first by ts, which fixes the positions the assertions use.
 */
package ru.welrovan.ads_tracker

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.welrovan.app.R
import welrovan.tasks.AdAdapter
import welrovan.tasks.AdDaoImpl
import welrovan.tasks.AdItemDaoTask

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTestBase() {
    /**
     * preserve 1 puts the ad in the bookmarks tab, and a null ts leaves only the date text for the
     * label.
     */
    private fun ad(id: String, ts: Long?, preserve: Int = 0, url: String = "https://www.example.org/$id", date: String? = null) =
        AdItem(id, ts, preserve, "Ad $id", null, url, "About $id", "100", "150", "+70000000000", date)

    /**
     * Inserts each ad in a Room transaction and blocks until it is done, so the rows exist before
     * the next step.
     */
    private fun store(vararg ads: AdItem) = runBlocking {
        val dao = db.adsDao() as AdDaoImpl
        ads.forEach { androidx.room.CoroutinesRoom.execute(dao.database, true, AdItemDaoTask(dao, it, 0)) }
    }

    /**
     * Newest first, so an ad with ts 2 comes before one with ts 1.
     */
    private fun storedAds(): List<AdItem> = runBlocking { db.adsDao().getAdsByQuery("SELECT * FROM ads ORDER BY ts DESC LIMIT ?", 1000) }

    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.shown(): List<AdItem> = (adsRecyclerView.adapter as AdAdapter).currentList

    /**
     * Lays the list out at a fixed size first, because only a bound position has a view holder;
     * the !! fails the test for a position still off screen.
     */
    private fun MainActivity.row(position: Int): RecyclerView.ViewHolder {
        adsRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        adsRecyclerView.layout(0, 0, 1080, 1920)
        return adsRecyclerView.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun theTabsSwitchBetweenTheAdsBookmarksAndFilters() {
        logIn()
        store(ad("a", 1), ad("b", 2, preserve = 1))
        val activity = mainScreen()
        waitFor("the ads") { activity.shown().size == 2 }
        activity.tabs.getTabAt(1)!!.select()
        // a has preserve 0 and b has preserve 1, so the bookmarks tab keeps only b.
        waitFor("the bookmarks") { activity.shown().map { it.id } == listOf("b") }
        assertEquals(1, activity.tabState.value)
        activity.tabs.getTabAt(2)!!.select()
        assertEquals(View.GONE, activity.adsRecyclerView.visibility)
        waitFor("the filters") { activity.filtersAdapter.itemCount == 3 }
        assertEquals(View.VISIBLE, activity.filtersRefresh.visibility)
        activity.tabs.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, activity.adsRecyclerView.visibility)
        assertEquals(View.GONE, activity.filtersRefresh.visibility)
        waitFor("the ads again") { activity.shown().size == 2 }
    }

    @Test
    fun theListShowsTheNewestAdsUpToTheLimitAndFollowsTheTable() {
        // With a limit of 2, ts values 1, 3 and 2 show as new then mid; adding newest at 4 pushes
        // mid out.
        runBlocking { db.settingDao().saveSetting(SettingAttr("adsListLimit", "2")) }
        val activity = mainScreen()
        waitFor("the waiting text") { activity.emptyState.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.empty_state_waiting), activity.emptyStateText.text.toString())
        store(ad("old", 1), ad("new", 3), ad("mid", 2))
        waitFor("the two newest") { activity.shown().map { it.id } == listOf("new", "mid") }
        assertEquals(View.GONE, activity.emptyState.visibility)
        store(ad("newest", 4))
        waitFor("the new ad") { activity.shown().map { it.id } == listOf("newest", "new") }
    }

    @Test
    fun aLimitThatIsNotANumberShowsTwenty() {
        runBlocking { db.settingDao().saveSetting(SettingAttr("adsListLimit", "many")) }
        // A limit that is not a number falls back to twenty, so 25 stored ads show 20.
        store(*Array(25) { ad("a$it", it.toLong()) })
        val activity = mainScreen()
        waitFor("twenty ads") { activity.shown().size == 20 }
    }

    @Test
    fun theBookmarkButtonSavesTheAdAndTheBookmarksTabListsIt() {
        store(ad("a", 1))
        val activity = mainScreen()
        waitFor("the ad") { activity.shown().size == 1 }
        activity.tabs.getTabAt(1)!!.select()
        waitFor("the empty bookmarks") { activity.emptyState.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.empty_state_bookmarks), activity.emptyStateText.text.toString())
        activity.tabs.getTabAt(0)!!.select()
        waitFor("the ad again") { activity.shown().size == 1 }
        // The bookmark button writes preserve 1 to the stored row, which the bookmarks tab then
        // lists.
        activity.row(0).itemView.findViewById<View>(R.id.item_preserve)!!.performClick()
        waitFor("the saved bookmark") { storedAds().single().preserve == 1 }
        activity.tabs.getTabAt(1)!!.select()
        waitFor("the bookmark") { activity.shown().map { it.id } == listOf("a") }
    }

    @Test
    fun thePhoneButtonCallsOnlyWithThePermission() {
        store(ad("a", 1))
        val activity = mainScreen()
        waitFor("the ad") { activity.shown().size == 1 }
        // Without CALL_PHONE the tap only shows a toast and requests that permission; the sequence
        // drains all started activities to prove none was a call.
        activity.row(0).itemView.findViewById<View>(R.id.item_phone)!!.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("звонки"))
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(null, generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CALL })
        // Once the permission is granted, the same tap starts ACTION_CALL with the ad's phone as a
        // tel: URI.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        activity.row(0).itemView.findViewById<View>(R.id.item_phone)!!.performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+70000000000", call.dataString)
    }

    @Test
    fun tappingAnAdOpensItsMobilePage() {
        store(ad("a", 1, url = "https://www.example.org/item/1"))
        val activity = mainScreen()
        waitFor("the ad") { activity.shown().size == 1 }
        // The tap opens the ad's URL with the www host swapped for m.
        activity.row(0).itemView.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://m.example.org/item/1", open.dataString)
    }

    /**
     * ItemTouchHelper registers itself as an item decoration, so the list must carry exactly one;
     * its callback lives in the private mCallback field.
     */
    private fun MainActivity.swipeCallback(): ItemTouchHelper.Callback {
        val helper = (0 until adsRecyclerView.itemDecorationCount).map { adsRecyclerView.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    }

    @Test
    fun aSwipeDeletesTheAdAndUndoPutsItBack() {
        store(ad("a", 1), ad("b", 2))
        val activity = mainScreen()
        waitFor("the ads") { activity.shown().size == 2 }
        // b (ts 2) shows above a (ts 1), so position 1 is a.
        activity.swipeCallback().onSwiped(activity.row(1), ItemTouchHelper.RIGHT)
        waitFor("the deletion") { storedAds().map { it.id } == listOf("b") }
        waitFor("the list") { activity.shown().map { it.id } == listOf("b") }
        val bar = findSnackbar(activity.window.decorView)!!
        assertEquals(activity.getString(R.string.ad_deleted), bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        // The snackbar action is the undo; it restores a, so the table reads b, a again.
        bar.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        waitFor("the undo") { storedAds().map { it.id } == listOf("b", "a") }
    }

    private fun findSnackbar(view: View): View? = when {
        view is Snackbar.SnackbarLayout -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSnackbar(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun onlyTheAdsTabSwipes() {
        store(ad("a", 1))
        val activity = mainScreen()
        waitFor("the ad") { activity.shown().size == 1 }
        val callback = activity.swipeCallback()
        val holder = activity.row(0)
        // Swipe directions sit in bits 8 to 15 and drag directions above them, so shr 8 yields
        // RIGHT only when there is no drag: flags 8 or (8 shl 8) give 2056, and 2056 shr 8 is 8.
        // On the bookmarks tab the callback returns 0.
        assertEquals(ItemTouchHelper.RIGHT, callback.getMovementFlags(activity.adsRecyclerView, holder) shr 8)
        activity.tabs.getTabAt(1)!!.select()
        assertEquals(0, callback.getMovementFlags(activity.adsRecyclerView, holder))
    }

    @Test
    fun newAdsWhileScrolledDownShowTheChipUntilTapped() {
        // A limit of 40 shows all 30 ads with room to spare. Scrolling to position 20 and laying
        // it out moves the top out of view before the fresh ad (ts 100) arrives, which raises the
        // chip with a count of 1.
        store(*Array(30) { ad("a$it", it.toLong()) })
        runBlocking { db.settingDao().saveSetting(SettingAttr("adsListLimit", "40")) }
        val activity = mainScreen()
        waitFor("the ads") { activity.shown().size == 30 }
        activity.adsRecyclerView.scrollToPosition(20)
        activity.row(20)
        store(ad("fresh", 100))
        waitFor("the chip") { activity.newAdsChip.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.new_ads_chip, 1), activity.newAdsChip.text.toString())
        activity.newAdsChip.performClick()
        assertEquals(View.GONE, activity.newAdsChip.visibility)
        assertEquals(0, activity.newAdsCount)
    }

    @Test
    fun theMainScreenAsksForTheNotificationPermission() {
        val activity = mainScreen()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theDateTextFollowsTheAdsAge() {
        val now = Calendar.getInstance()
        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        val older = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -40) }
        // Rows show newest first with the null-ts ad last. Today gives HH:mm, yesterday adds the
        // prefix, forty days back gives day, month and time, and the null-ts ad shows its stored
        // date text. Both formatters use DateFormatter.locale so the month names match the app's.
        store(ad("today", now.timeInMillis), ad("yesterday", yesterday.timeInMillis), ad("older", older.timeInMillis), ad("text", null, date = "1 мая"))
        val activity = mainScreen()
        waitFor("the ads") { activity.shown().size == 4 }
        val time = java.text.SimpleDateFormat("HH:mm", welrovan.tasks.DateFormatter.locale)
        val dates = (0 until 4).map { activity.row(it).itemView.findViewById<TextView>(R.id.item_date)!!.text.toString() }
        assertEquals(listOf(
            time.format(now.time),
            "вчера " + time.format(yesterday.time),
            java.text.SimpleDateFormat("d MMM HH:mm", welrovan.tasks.DateFormatter.locale).format(older.time),
            "1 мая",
        ), dates)
    }
}
