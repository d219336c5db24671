/*
 * Drives the filters tab of MainActivity against the demo account that standIn seeds for each
 * test. It covers loading, reloads on pull and on resume, chip layout, start and stop toggles,
 * refusal messages and links to web pages. It also checks how FiltersApi.fetch maps raw HTTP
 * answers. Each UI test logs in, builds the activity and selects tab index 2 through filtersTab,
 * then waits on filtersAdapter.currentList because the list fills asynchronously. Helpers find
 * rows by filter name, so no test depends on list order.
 */
package ru.welrovan.ads_tracker

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.welrovan.app.R
import welrovan.tasks.FailureResult
import welrovan.tasks.FilterItem
import welrovan.tasks.FilterToggleSuccess
import welrovan.tasks.FiltersApi
import welrovan.tasks.JsonDecoder
import welrovan.tasks.MainClickListener
import welrovan.tasks.ServerError

@RunWith(RobolectricTestRunner::class)
class FiltersTest : AppTestBase() {
    private lateinit var screen: org.robolectric.android.controller.ActivityController<MainActivity>

    /**
     * logIn must come before the activity is built. Without an appCode the tab's load sends the
     * activity to login, as theMainScreenSendsAnUnknownUserToLogin in LoginTest shows.
     */
    private fun filtersTab(): MainActivity {
        logIn()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        // Selecting this tab starts the load that the progress check and the waits below depend
        // on.
        activity.tabs.getTabAt(2)!!.select()
        return activity
    }

    private fun MainActivity.names() = filtersAdapter.currentList.map { it.name }

    /**
     * Finds the name's position in the adapter's current list and lays the list out so that the
     * row exists. A name that is not listed makes the !! throw.
     */
    private fun MainActivity.row(name: String): View = rowOf(filtersRecyclerView, names().indexOf(name))!!

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theFiltersTabLoadsRefreshesAndShowsEachFilter() {
        val activity = filtersTab()
        // The progress bar is checked right after setup, before any waitFor lets the answer
        // arrive.
        assertEquals(View.VISIBLE, activity.filtersProgress.visibility)
        waitFor("the filters") { activity.names().size == 3 }
        assertEquals(View.GONE, activity.filtersProgress.visibility)
        // The expected texts come from the seeded demo data. The period label and the daily cost
        // are joined by " · ", and the channels are joined with commas.
        val flat = activity.row("Квартиры у метро")
        assertEquals("Сразу · 30+ ₽/сутки", flat.text(R.id.filter_chip_period))
        assertEquals("Авито", flat.text(R.id.filter_chip_provider))
        assertEquals("E-mail, Приложение", flat.text(R.id.filter_chip_channels))
        assertEquals(View.GONE, flat.findViewById<View>(R.id.filter_chip_unavailable)!!.visibility)
        assertEquals(activity.getString(R.string.filter_action_stop), flat.text(R.id.filter_btn_toggle))
        val garages = activity.row("Гаражи")
        // This seeded filter is unavailable and inactive, so its row shows the unavailable chip
        // and the start action.
        assertEquals(View.VISIBLE, garages.findViewById<View>(R.id.filter_chip_unavailable)!!.visibility)
        assertEquals(activity.getString(R.string.filter_action_start), garages.text(R.id.filter_btn_toggle))
        // This filter's period chip holds only the label, with no cost part.
        assertEquals("Сразу", activity.row("Велосипеды").text(R.id.filter_chip_period))

        // addFilter changes only the account data in standIn, so the list can show the new filter
        // only after a reload.
        standIn.addFilter(demo, "Лодки", active = false, dailyCost = 5)
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh as a pull gesture would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(activity.filtersRefresh) as SwipeRefreshLayout.OnRefreshListener
        pull.onRefresh()
        // A pull reload does not show the full-screen progress bar.
        assertEquals(View.GONE, activity.filtersProgress.visibility)
        waitFor("the pulled filters") { activity.names().size == 4 }

        // The filter is removed only from the account data. Pausing and resuming the activity must
        // reload the list down to three.
        demo.filters.removeIf { it.name == "Лодки" }
        screen.pause().resume()
        waitFor("the refreshed filters") { activity.names().size == 3 }
    }

    /** Robolectric's 1080 px at 420 dpi are a phone 411 dp wide; the text is measured as drawn. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-420dpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowWrapsItsChipsSoEachShowsWhole() {
        // Gives this row's chips more text than the seeded data: a longer period label, a cost and
        // an e-mail channel.
        demo.filters.single { it.name == "Гаражи" }.apply { periodLabel = "Раз в сутки"; dailyCost = 40; sendToEmail = true }
        val activity = filtersTab()
        waitFor("the filters") { activity.names().size == 3 }
        val row = activity.row("Гаражи")
        for (id in listOf(R.id.filter_chip_period, R.id.filter_chip_provider, R.id.filter_chip_channels, R.id.filter_chip_unavailable)) {
            val chip = row.findViewById<View>(id)!!
            // The laid-out width and right edge are captured first. Measuring with UNSPECIFIED
            // then gives the chip's natural width. Equal widths mean the chip was not squeezed,
            // and a right edge within the parent's width means it was not cut off.
            val (width, right, rowWidth) = Triple(chip.width, chip.right, (chip.parent as View).width)
            chip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            assertEquals(chip.measuredWidth, width)
            assertTrue(right <= rowWidth)
        }
    }

    @Test
    fun noFiltersShowTheEmptyStateAndAFailedLoadItsMessage() {
        // With no filters, the empty state is shown and the list area is hidden.
        demo.filters.clear()
        val activity = filtersTab()
        waitFor("the empty state") { activity.filtersEmptyState.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.filtersRefresh.visibility)
        // refreshAds(true) runs with standIn shut down, and the test expects the filters load
        // error toast.
        standIn.shutdown()
        activity.refreshAds(true)
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.filters_load_error) }
    }

    private fun MainActivity.toggle(name: String) = row(name).findViewById<View>(R.id.filter_btn_toggle)!!.performClick()

    @Test
    fun startingAndStoppingAFilterReplacesItsRow() {
        val activity = filtersTab()
        waitFor("the filters") { activity.names().size == 3 }
        activity.toggle("Велосипеды")
        // The adapter gets fresh rows, so currentList is read again inside the wait instead of
        // holding on to one item.
        waitFor("the started filter") { activity.filtersAdapter.currentList.single { it.name == "Велосипеды" }.active }
        // The toggle also changes the account data held by standIn.
        assertTrue(demo.filters.single { it.name == "Велосипеды" }.active)
        assertEquals(activity.getString(R.string.filter_action_stop), activity.row("Велосипеды").text(R.id.filter_btn_toggle))
        activity.toggle("Квартиры у метро")
        waitFor("the stopped filter") { !activity.filtersAdapter.currentList.single { it.name == "Квартиры у метро" }.active }
    }

    @Test
    fun aRefusedToggleShowsWhy() {
        val activity = filtersTab()
        waitFor("the filters") { activity.names().size == 3 }

        // With a balance of 5.0, starting this filter is refused with the balance message, and the
        // refusal also opens the billing page.
        demo.balance = 5.0
        activity.toggle("Гаражи")
        waitFor("the balance message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.filter_toggle_error_balance) }
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, billing.action)
        assertEquals(standIn.baseUrl + "/account/billing/", billing.dataString)

        // With another active filter of dailyCost 0 added, the next start is refused with the
        // free-quota message.
        standIn.addFilter(demo, "Лыжи", active = true, dailyCost = 0)
        activity.toggle("Велосипеды")
        waitFor("the quota message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.filter_toggle_error_free_quota) }

        // The filter is deleted only on the account, so its row stays and its toggle gets the
        // not-found answer. After that the list reloads from the account.
        demo.filters.removeIf { it.name == "Велосипеды" }
        activity.toggle("Велосипеды")
        waitFor("the not-found message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.filter_toggle_error_not_found) }
        // The reload also picks up the filter added above.
        waitFor("the reload") { "Велосипеды" !in activity.names() && "Лыжи" in activity.names() }

        // With standIn down, the toggle cannot connect, and the activity must stay open after the
        // network message.
        standIn.shutdown()
        activity.toggle("Гаражи")
        waitFor("the network message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.filter_toggle_error_network) }
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun theProviderChipAndTheEditButtonOpenTheFiltersPages() {
        val activity = filtersTab()
        waitFor("the filters") { activity.names().size == 3 }
        val id = activity.filtersAdapter.currentList.first { it.name == "Гаражи" }.filterId
        activity.row("Гаражи").findViewById<View>(R.id.filter_chip_provider)!!.performClick()
        assertEquals(standIn.baseUrl + "/search/$id/", shadowOf(activity).nextStartedActivity.dataString)
        activity.row("Гаражи").findViewById<View>(R.id.filter_btn_edit)!!.performClick()
        assertEquals(standIn.baseUrl + "/filters/$id/edit/", shadowOf(activity).nextStartedActivity.dataString)
        // Click listeners of kinds 0 and 2 with this hand-built item must start no ACTION_VIEW
        // activity.
        val noPages = FilterItem(1, "x", false, "", "", "p", true, 0, "", 0, false, false, false, false)
        MainClickListener(activity, noPages, 0).onClick(null)
        MainClickListener(activity, noPages, 2).onClick(null)
        // generateSequence drains the started activities until the first null.
        assertEquals(null, generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun eachServiceAnswerMapsToItsResult() {
        // Each answer is paired with its expected result. A null marks the success case, which is
        // checked field by field.
        val server = MockWebServer().apply { start() }
        val request = Request.Builder().url(server.url("/f")).build()
        val filter = """{"filter":{"id":7,"name":"n","provider":{"name":"p"}}}"""
        // Only a 200 with a full filter body succeeds. A 201 with the same body gives
        // ServerError(201), and an empty filter object gives ServerError(-1).
        val answers = listOf(
            MockResponse().setBody(filter) to null,
            MockResponse().setResponseCode(401) to FailureResult.unauthorized,
            MockResponse().setResponseCode(402) to FailureResult.paymentRequired,
            MockResponse().setResponseCode(404) to FailureResult.notFound,
            MockResponse().setResponseCode(409) to FailureResult.conflict,
            MockResponse().setResponseCode(201).setBody(filter) to ServerError(201),
            MockResponse().setBody("""{"filter":{}}""") to ServerError(-1),
        )
        for ((answer, expected) in answers) {
            server.enqueue(answer)
            val result = FiltersApi.fetch(request, JsonDecoder(2))
            if (expected == null) {
                val item = (result as FilterToggleSuccess).value
                assertEquals(7, item.filterId)
                // The JSON gives only the provider's name, yet providerActive comes back true.
                assertTrue(item.providerActive)
            } else {
                assertEquals(expected, result)
            }
        }
        server.shutdown()
        // Once the server is shut down the connection fails, and fetch returns networkError
        // instead of throwing.
        assertEquals(FailureResult.networkError, FiltersApi.fetch(request, JsonDecoder(2)))
    }
}
