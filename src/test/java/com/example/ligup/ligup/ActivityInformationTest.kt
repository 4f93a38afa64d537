/*
 * Robolectric tests for the activity detail screen and the ticket list adapter. start puts the
 * activity into staticVariables, optionally adds an extra, and then runs the screen through setup.
 * The ticket tests host a RecyclerView in a home activity, record each listener call in clicks,
 * and use waitFor on a condition before reading rows.
 */
package com.example.ligup.ligup

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ligup.ligup.domain.entities.ActivityMemory
import com.example.ligup.ligup.domain.entities.ActivitySessionMemory
import com.example.ligup.ligup.domain.entities.ActivityTicketMemory
import com.example.ligup.ligup.ui.GeneralHomeActivity
import com.example.ligup.ligup.ui.modules.activities.detail.subViews.activityRegistrations.tickets.ActivityTicketsAdapter
import com.example.ligup.ligup.ui.modules.activities.detail.subViews.information.detail.ActivityInformationDetailActivity
import com.example.ligup.ligup.ui.util.staticVariables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ActivityInformationTest : AppTest() {

    private fun start(activity: ActivityMemory?, commingSessions: Boolean? = null): ActivityInformationDetailActivity {
        staticVariables.activityMemory = activity
        val intent = Intent(app, ActivityInformationDetailActivity::class.java)
        // The extra is put only when given, so null leaves it absent.
        commingSessions?.let { intent.putExtra("commingSessions", it) }
        return Robolectric.buildActivity(ActivityInformationDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the session container's children as text, in order; each child must be a TextView.
     */
    private fun sessionsShown(activity: ActivityInformationDetailActivity) = activity.binding.activityInformationActivityTimeCellView.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun detailShowsNameAndHtmlDescriptionWithLinks() {
        val binding = start(ActivityMemory("Yoga", "<b>Clases</b> en <a href=\"http://sede.test\">la sede</a>", null)).binding

        assertEquals("Yoga", binding.titleTextView.text.toString())
        // The tags drop out and only the text remains, so the description is rendered from HTML.
        assertEquals("Clases en la sede", binding.descriptionTextView.text.toString())
        assertTrue(binding.descriptionTextView.movementMethod is LinkMovementMethod)
        // With no sessions and no extra, the session container stays hidden.
        assertEquals(View.GONE, binding.activityInformationActivityTimeCellView.visibility)
    }

    @Test
    fun sessionsShowInOrderOnlyWhenAskedFor() {
        val sessions = listOf(ActivitySessionMemory("Lunes 10:00"), ActivitySessionMemory("Martes 18:30"))
        val withSessions = start(ActivityMemory("Yoga", "<p>a</p>", sessions), true)
        assertEquals(listOf("Lunes 10:00", "Martes 18:30"), sessionsShown(withSessions))
        assertEquals(View.VISIBLE, withSessions.binding.activityInformationActivityTimeCellView.visibility)
        assertEquals(withSessions.getString(R.string.activity_module_session_title_string),
            withSessions.binding.activityInformationListActivityTimeTextView.text.toString())
        // With sessions shown, the title stays empty even though a name is given.
        assertEquals("", withSessions.binding.titleTextView.text.toString())

        val noSessions = start(ActivityMemory("Tenis", null, emptyList()), true).binding
        // An empty session list hides the container even when sessions are asked for.
        assertEquals(View.GONE, noSessions.activityInformationActivityTimeCellView.visibility)

        val unnamed = start(ActivityMemory(null, null, sessions), false)
        // A null name shows the no-name string, and with the extra false, no session rows are
        // added.
        assertEquals(unnamed.getString(R.string.activity_no_name_string), unnamed.binding.titleTextView.text.toString())
        assertEquals(emptyList<String>(), sessionsShown(unnamed))

        val none = start(null, true)
        assertEquals("", none.binding.titleTextView.text.toString())
        none.binding.backButton.performClick()
        // A null activity leaves the title empty, and the back button finishes the screen.
        assertTrue(none.isFinishing)
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty in each one.
     */
    private val clicks = mutableListOf<Pair<ActivityTicketMemory, View>>()

    private fun showTickets(vararg tickets: ActivityTicketMemory): RecyclerView {
        val host = Robolectric.buildActivity(GeneralHomeActivity::class.java).setup().get()
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        list.adapter = ActivityTicketsAdapter(tickets.toMutableList(), object : ActivityTicketsAdapter.OnClickItemListener {
            override fun click(item: ActivityTicketMemory, radioButtonImageView: View) {
                clicks += item to radioButtonImageView
            }
        }, host)
        host.setContentView(list)
        // Waits for one laid-out row per ticket before reading view holders.
        waitFor { list.childCount == tickets.size }
        return list
    }

    /**
     * The holder is null for a row that is not laid out, and the cast then throws.
     */
    private fun row(list: RecyclerView, position: Int) =
        (list.findViewHolderForAdapterPosition(position) as ActivityTicketsAdapter.ActivityTicketViewHolder).binding

    @Test
    fun ticketRowsShowTicketsAndTheButtonSelects() {
        val member = ActivityTicketMemory("Socio", "$10.000", "$5.000 anual", "public-readonly", "Mensual", listOf("Mayores de 18", "Socios"))
        val guest = ActivityTicketMemory("Invitado", "$15.000", "$0", "public", "Por clase", emptyList())
        val list = showTickets(member, guest)

        val first = row(list, 0)
        assertEquals(listOf("Socio", "$10.000", "$5.000 anual", "Mensual"),
            listOf(first.nameTextView, first.priceTextView, first.feeTextView, first.classesTextView).map { it.text.toString() })
        // The public-readonly ticket shows its visibility label and its restriction list; the
        // public one with no restrictions hides both.
        assertEquals(View.VISIBLE, first.visibilityTextView.visibility)
        assertEquals(View.VISIBLE, first.restrictionRecyclerView.visibility)
        // The nested list's rows are awaited separately before they are read.
        waitFor { first.restrictionRecyclerView.childCount == 2 }
        assertEquals("Socios", (first.restrictionRecyclerView.getChildAt(1) as TextView).text.toString())

        val second = row(list, 1)
        assertEquals(View.GONE, second.visibilityTextView.visibility)
        assertEquals(View.GONE, second.restrictionRecyclerView.visibility)
        // With two tickets, binding alone reports no click.
        assertEquals(emptyList<Any>(), clicks)

        second.ticketButton.performClick()
        // Pressing the button reports that row's ticket together with its radio image.
        assertEquals(listOf(guest to second.radioButtonImageView), clicks)

        (list.adapter as ActivityTicketsAdapter).setData(listOf(guest, guest))
        waitFor { !list.isLayoutRequested }
        // After rebinding with two guest tickets, both rows hide their restrictions.
        assertEquals(listOf(View.GONE, View.GONE), (0..1).map { row(list, it).restrictionRecyclerView.visibility })
    }

    @Test
    fun aSingleTicketIsSelectedOnBind() {
        val only = ActivityTicketMemory("Único", "$1", "$0", null, "Libre", null)
        val list = showTickets(only)
        // With a single ticket, the adapter reports it to the listener on bind, without any press.
        assertEquals(listOf(only to row(list, 0).radioButtonImageView), clicks)

        (list.adapter as ActivityTicketsAdapter).setData(null)
        // setData with null empties the list.
        waitFor { list.childCount == 0 }
    }
}
