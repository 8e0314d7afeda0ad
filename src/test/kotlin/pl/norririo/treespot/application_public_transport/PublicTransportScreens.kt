/*
 * Drives the public transport screens of AppActivity from tests. prepareData creates the database
 * and builds the bus router, show starts the activity on the public transport destination, and
 * search fills in the connection form. Every interaction is followed by settle, which pumps the
 * Robolectric main looper until a condition holds. texts and clickRowWith find rows by their
 * visible text. show works on whatever data exists, so callers either run prepareData first, as
 * open does, or build the router another way.
 */
package pl.norririo.treespot.application_public_transport

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.FoundConnectionsFragment
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.putNavigationDestination

/**
 * Opens public transport as AppNavigation does, on the shipped database with the router built,
 * and reads the screens it shows.
 */
object PublicTransportScreens {

    fun prepareData() = runBlocking {
        val component = PublicTransportComponent()
        component.onDatabaseCreation()
        component.getBackgroundTasks(Bundle())
            .first { it.taskName == PublicTransportTaskConstants.CREATE_BUS_ROUTER_TASK }
            .doExecute({}, {})
    }

    fun open(): AppActivity {
        prepareData()
        return show()
    }

    /** Opens public transport on the data and router as they are. */
    fun show(): AppActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java)
            .putExtras(Bundle().putNavigationDestination(R.id.feature_public_transport))
        // setup takes the activity through create, start and resume before settle lets queued work
        // finish.
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Chooses the stops, a Monday at hour:00 and searches. */
    fun AppActivity.search(first: String, last: String, hour: Int) {
        findViewById<View>(R.id.first_stop_name).performClick(); settle()
        // Waits until the chooser lists the name, then clicks that row.
        currentFragment().requireView().also { settle { it.texts().contains(first) } }.clickRowWith(first)
        findViewById<View>(R.id.last_stop_name).performClick(); settle()
        currentFragment().requireView().also { settle { it.texts().contains(last) } }.clickRowWith(last)
        settle { findViewById<TextView>(R.id.last_stop_name).text.toString() == last }
        findViewById<View>(R.id.departure_time).performClick(); settle()
        // single fails unless exactly one DialogFragment is attached under the current fragment.
        val dialog = currentFragment().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        dialog.findViewById<TimePicker>(R.id.timepicker).apply { hour.let { currentHour = it }; currentMinute = 0 }
        // Months are zero-based here, so 0 is January, which gives 7 January 2030, a Monday.
        dialog.findViewById<DatePicker>(R.id.datepicker).updateDate(2030, 0, 7)
        dialog.findViewById<View>(R.id.ok).performClick(); settle()
        findViewById<View>(R.id.find_connection).performClick(); settle { currentFragment() is FoundConnectionsFragment }
    }

    /**
     * The last child fragment of the NavHostFragment is taken as the destination on screen.
     */
    fun AppActivity.currentFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /** Runs the main looper until condition holds, giving background loads time to finish. */
    fun settle(condition: () -> Boolean = { true }) {
        // Runs at most 300 rounds with a 30 ms pause each, about 9 s, before failing. Once the
        // condition holds, the looper is idled once more so that work posted by the last step also
        // runs.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) {
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            Thread.sleep(30)
        }
        throw AssertionError("The screen did not settle")
    }

    /** Every visible text under view, in layout order. */
    fun View.texts(): List<String> = when {
        // A GONE or INVISIBLE view hides its whole subtree, even children marked visible.
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Clicks the first row of a list under view that shows text. */
    fun View.clickRowWith(text: String) {
        // The text must equal one of the row's texts; the first match wins, and no match throws
        // NoSuchElementException.
        val row = rows().first { text in it.texts() }
        row.performClick()
        settle()
    }

    /**
     * Only the children a RecyclerView has laid out count as rows. Each one is followed by the
     * rows of any lists nested inside it, and other containers are only searched through.
     */
    private fun View.rows(): List<View> = when (this) {
        is androidx.recyclerview.widget.RecyclerView -> (0 until childCount).map { getChildAt(it) } +
            (0 until childCount).flatMap { getChildAt(it).rows() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rows() }
        else -> emptyList()
    }
}
