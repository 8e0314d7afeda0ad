/*
 * Exercises the guide's events screens under Robolectric: list order and dates, opening a detail,
 * an event's place and map row, the calendar's single-day filter, the empty state, and filters
 * combined with a day. Each test first has every app component create its database, then start
 * opens a screen from the intro activity. list, text and eventNames read views of that activity,
 * so start or pickDay must have run first. eventNames lays out before reading so that recycler
 * rows exist, and tests poll it through waitUntil because loading finishes asynchronously.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.event

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import kotlinx.coroutines.runBlocking
import com.google.android.gms.maps.GoogleMap
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import pl.norririo.treespot.dabrowagornicza.ui.guide.clickText
import pl.norririo.treespot.dabrowagornicza.ui.guide.layOut
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.guide.startFromIntro
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.guideCommon.item.ItemId

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private lateinit var activity: AppActivity

    @Before
    fun createDatabases() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
    }

    @Test
    fun eventsListTheEventsEarliestFirstWithTheirDates() {
        start { it.openEvents() }
        activity.waitUntil { eventNames().size == 4 }
        assertEquals(
            listOf("Dni Dąbrowy Górniczej", "Koncert w Pałacu Kultury Zagłębia", "Bieg wokół Pogorii", "Wystawa w Muzeum Miejskim Sztygarka"),
            eventNames()
        )
        // Rows are read in list order, so each date string lines up with the event name at the
        // same position. Multi-day events show a range and single-day events show one date.
        val dates = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.event_dates).text.toString() }
        assertEquals(listOf("2021-06-19 – 2021-06-20", "2021-06-19", "2021-06-26", "2021-07-03 – 2021-07-11"), dates)
    }

    @Test
    fun anEventOpensItsDetail() {
        start { it.openEvents() }
        activity.waitUntil { eventNames().size == 4 }
        // Index 2 is the third event in the earliest-first order checked above.
        list().getChildAt(2).performClick()
        activity.waitUntil { text(R.id.event_name) == "Bieg wokół Pogorii" }
        assertEquals("2021-06-26", text(R.id.event_dates))
        assertEquals("Bieg na 10 km wokół jeziora Pogoria III.", text(R.id.event_description))
    }

    @Test
    fun anEventShowsItsPlaceWhichOpensAndItsMapRowOpensTheMapWithItsMarker() {
        start { it.openEventDetail(ItemId(3701)) }
        // Layout is repeated on each poll because the place section appears only after loading and
        // needs measuring before its texts count as shown.
        activity.waitUntil { activity.layOut(); activity.shownTexts().containsAll(listOf(activity.getString(R.string.event_places), "Pałac Kultury Zagłębia")) }
        activity.clickText(activity.getString(R.string.event_on_map))
        // The map row starts a new activity, which is built here from the recorded intent.
        val map = Robolectric.buildActivity(AppActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        lateinit var googleMap: GoogleMap
        map.findViewById<ControlledMapView>(R.id.map_view).runOnMap { googleMap = it }
        // The map opened from an event carries only that event's marker.
        map.waitUntil { googleMap.markers.map { it.options.title } == listOf("Koncert w Pałacu Kultury Zagłębia") }

        // Clicking the place back in the event's activity opens the place detail, recognised by
        // its description.
        activity.clickText("Pałac Kultury Zagłębia")
        activity.waitUntil { "Dom kultury przy placu Wolności, siedziba kina, teatru i galerii." in activity.shownTexts() }
    }

    @Test
    fun theCalendarNarrowsTheEventsToTheChosenDayAndTheDayTappedAgainShowsAll() {
        pickDay(2021, 5, 20)
        // A day inside a multi-day event lists that event alone.
        activity.waitUntil { eventNames() == listOf("Dni Dąbrowy Górniczej") }
        // Choosing another day replaces the first.
        pickDay(2021, 5, 19, fromList = true)
        activity.waitUntil { eventNames() == listOf("Dni Dąbrowy Górniczej", "Koncert w Pałacu Kultury Zagłębia") }
        // The calendar opens at the chosen day; tapping it again unselects it.
        pickDay(2021, 5, 19, fromList = true)
        activity.waitUntil { eventNames().size == 4 }
    }

    @Test
    fun aDayWithoutEventsShowsTheEmptyState() {
        pickDay(2021, 6, 20)
        // Waiting on both conditions shows the list was emptied, not merely not yet filled.
        activity.waitUntil { activity.findViewById<View>(R.id.empty_list).isShown && eventNames().isEmpty() }
        assertEquals(listOf<String>(), eventNames())
        assertEquals(activity.getString(R.string.events_empty), text(R.id.empty_list))
    }

    @Test
    fun filtersNarrowAndSortTheEventsWithTheCalendarDayAndClearRestoresTheDefault() {
        start { it.openEvents() }
        activity.waitUntil { eventNames().size == 4 }
        activity.clickText(activity.getString(R.string.show_filters))
        activity.clickText(activity.getString(R.string.events_sort_name))
        // These category clicks and the name sort leave the three events checked below, ordered by
        // name.
        activity.clickText("Wydarzenia")
        activity.clickText("Kultura")
        activity.clickText("Sport")
        activity.clickText(activity.getString(R.string.events_filters_confirm))
        activity.waitUntil { eventNames() == listOf("Bieg wokół Pogorii", "Koncert w Pałacu Kultury Zagłębia", "Wystawa w Muzeum Miejskim Sztygarka") }
        // The calendar's day narrows the filtered events; the filters stay.
        pickDay(2021, 5, 19, fromList = true)
        activity.waitUntil { eventNames() == listOf("Koncert w Pałacu Kultury Zagłębia") }
        activity.clickText(activity.getString(R.string.show_filters))
        // Clear resets the filters but not the calendar day, so the day's two events come back in
        // the default order.
        activity.clickText(activity.getString(R.string.events_filters_clear))
        activity.clickText(activity.getString(R.string.events_filters_confirm))
        activity.waitUntil { eventNames() == listOf("Dni Dąbrowy Górniczej", "Koncert w Pałacu Kultury Zagłębia") }
    }

    @Test
    fun aMissingEventShowsNoDetail() {
        start { it.openEventDetail(ItemId(9999)) }
        // A missing id gives nothing to wait for. The looper is idled ten times with 50 ms pauses
        // so loading can finish before the empty name is checked.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals("", text(R.id.event_name))
    }

    /**
     * Opens the calendar from the events list, pages back to [month] (from 0) of [year] with the
     * previous-month arrow and taps [day].
     */
    private fun pickDay(year: Int, month: Int, day: Int, fromList: Boolean = false) {
        // With fromList the screen is not restarted, so the calendar opens over the current list
        // and keeps its filters and chosen day.
        if (!fromList) {
            start { it.openEvents() }
            activity.waitUntil { eventNames().size == 4 }
        }
        activity.findViewById<View>(R.id.open_calendar).performClick()
        ShadowLooper.idleMainLooper()
        val shown = activity.findViewById<MaterialCalendarView>(R.id.calendarView).currentDate
        // One tap of the previous arrow per month between the shown month and the wanted one. For
        // example, shown month 7 and wanted month 5 of the same year gives 0 * 12 + 7 - 5 = 2
        // taps. A wanted month after the shown one gives a negative count, and repeat then does
        // nothing.
        repeat((shown.year - year) * 12 + shown.month - month) { activity.clickText("<") }
        activity.clickText(day.toString())
    }

    private fun start(open: (OutsideActivityAppNav) -> Unit) {
        activity = startFromIntro(open).get()
    }

    private fun list() = activity.findViewById<ViewGroup>(R.id.events_event_list)

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun eventNames(): List<String> {
        activity.layOut()
        return list().let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() } }
    }
}
