/*
 * Tests FragmentActivityPreFilter added to a GeneralHomeActivity. The fragment loads filter
 * options from GET /filters and shows a progress bar while waiting. It then shows either a list of
 * options or a no-data message with a reload button. Tapping an option starts GeneralHomeActivity
 * with the filter in its extras. shown() reduces each state to the list of its visible views.
 */
package com.example.ligup.ligup

import android.view.View
import android.widget.TextView
import com.example.ligup.ligup.ui.GeneralHomeActivity
import com.example.ligup.ligup.ui.modules.subFilter.FragmentActivityPreFilter
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

class FragmentActivityPreFilterTest : AppTest() {
    /**
     * Two filters whose options become three rows, in order: Fútbol, Tenis, Sede centro.
     */
    private val filters = """{"error":false,"data":[
        {"filter":{"id":7},"options":[{"label":"Fútbol","option_value":"a"},{"label":"Tenis","option_value":"b"}]},
        {"filter":{"id":8},"options":[{"label":"Sede centro","option_value":"c"}]}]}"""
    private val host = Robolectric.buildActivity(GeneralHomeActivity::class.java).setup().get()

    private fun start() = FragmentActivityPreFilter().also {
        // commitNow attaches the fragment at once, so its binding is ready when start returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun shown(fragment: FragmentActivityPreFilter) = fragment.binding.run {
        listOf(progressBar, noDataTextView, listView, reloadButton).filter { it.visibility == View.VISIBLE }
    }

    @Test
    fun filtersLoadAndATapOpensTheFilteredHome() {
        // The 300 ms delay on the headers keeps the request pending long enough to see the
        // progress-bar-only state.
        server.enqueue(MockResponse().setBody(filters).setHeadersDelay(300, TimeUnit.MILLISECONDS))
        val fragment = start()
        val binding = fragment.binding
        waitFor { shown(fragment) == listOf(binding.progressBar) }
        assertEquals("/filters?placement=activities.groups.index&platform=Android", request().path)

        // A child count of 3 means all three rows have been laid out, not just the list made
        // visible.
        waitFor { shown(fragment) == listOf(binding.listView) && binding.listView.childCount == 3 }
        val rows = (0 until 3).map { binding.listView.getChildAt(it) as TextView }
        assertEquals(listOf("Fútbol", "Tenis", "Sede centro"), rows.map { it.text.toString() })
        rows[2].performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(GeneralHomeActivity::class.java.name, intent.component?.className)
        assertEquals("filters[7]", intent.getStringExtra("subFilterKey"))
        assertEquals("c", intent.getStringExtra("subFilterValue"))
        assertEquals(false, intent.getBooleanExtra("isUnauthorized", true))
        assertEquals(true, intent.getBooleanExtra("activityPermissions", false))
        assertEquals(false, intent.getBooleanExtra("isHome", true))
        assertEquals(false, intent.getBooleanExtra("newsPermissions", true))
        assertEquals(0, intent.getIntExtra("position", -1))
    }

    @Test
    fun errorEmptyOrFailedAnswersShowNoDataAndReloadAsksAgain() {
        // The queue holds, in order: an error flag, empty data, a 500 and then real data. The
        // first three replies each end in the no-data state, and the fourth fills the list, so
        // four requests are made in all.
        answer("""{"error":true,"data":[]}""", """{"error":false,"data":[]}""")
        fail()
        answer(filters)
        val fragment = start()
        val binding = fragment.binding
        (1..3).forEach { count ->
            if (count > 1) binding.reloadButton.performClick()
            request(count)
            waitFor { shown(fragment) == listOf(binding.noDataTextView, binding.reloadButton) }
        }
        binding.reloadButton.performClick()
        waitFor { shown(fragment) == listOf(binding.listView) && binding.listView.adapter?.itemCount == 3 }
        assertEquals(4, server.requestCount)
    }
}
