/*
 * Checks the trips lists reached from the intro activity. The general and park lists each show
 * only their category, in the expected order, and a trip with no length or time hides both fields.
 * start opens a screen after every component has created its database. tripNames lays out before
 * reading rows, so polling it through waitUntil sees the recycler's children.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import pl.norririo.treespot.dabrowagornicza.ui.guide.layOut
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.guide.startFromIntro
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav

@RunWith(RobolectricTestRunner::class)
class TripsTest {
    private lateinit var activity: AppActivity

    @Before
    fun createDatabases() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
    }

    @Test
    fun tripsListTheTripsOfTheirCategoryByWeightWithLengthAndTime() {
        start { it.openTrips() }
        activity.waitUntil { tripNames() == listOf("Wokół Pogorii III", "Szlakiem Sztygarki") }
        // The length and time come from the first trip, the only one listed that has them.
        assertTrue(activity.shownTexts().containsAll(listOf("7.4 km", "45 min")))
        // A trip with no length or time hides both.
        val sztygarka = row("Szlakiem Sztygarki")
        assertFalse(sztygarka.findViewById<View>(R.id.trip_length).isShown)
        assertFalse(sztygarka.findViewById<View>(R.id.trip_duration).isShown)
    }

    @Test
    fun parkTripsListTheParkCategory() {
        start { it.openParkTrips() }
        activity.waitUntil { tripNames() == listOf("Spacer po Parku Zielona") }
    }

    private fun start(open: (OutsideActivityAppNav) -> Unit) {
        activity = startFromIntro(open).get()
    }

    private fun list() = activity.findViewById<ViewGroup>(R.id.recycler_view)

    /**
     * Finds a row by its shown name; first throws if no row matches, so callers must wait until
     * the list has loaded.
     */
    private fun row(name: String) = list().let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .first { it.findViewById<TextView>(R.id.item_name).text == name }

    private fun tripNames(): List<String> {
        activity.layOut()
        return list().let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() } }
    }
}
