/*
 * Runs the public transport database update against a local ContentServer that is started once for
 * the class, both as a background task called directly and through BackgroundTaskService. The
 * first test waits until the router built from the updated data connects stop 1 to stop 9, then
 * checks the search screen. The second points the server setting at an address where the update
 * fails and expects the shipped stop count to remain. The server URL is kept in a process-wide
 * system property, so a test that changes it must set it back.
 */
package pl.norririo.treespot.application_public_transport

import android.os.Bundle
import android.view.View
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.treespot.featureWeather.ScreenRun
import server.ContentServer
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.currentFragment
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.show
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.search
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.settle
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.texts
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.service.BackgroundTaskService
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings

/**
 * The database update of the app's background tasks, against the content server in stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class DatabaseUpdateTest {

    /**
     * Creates the database, picks the update task from the tasks an empty Bundle yields and runs
     * it, returning every throwable its error callback reports.
     */
    private fun update(): List<Throwable> = runBlocking {
        val component = PublicTransportComponent()
        component.onDatabaseCreation()
        val errors = mutableListOf<Throwable>()
        component.getBackgroundTasks(Bundle())
            .first { it.taskName == PublicTransportTaskConstants.UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK }
            .doExecute({}, { errors += it.throwable })
        errors
    }

    /**
     * Returns the first column of the first row and closes the cursor through use, so it suits
     * single-value queries such as count(*).
     */
    private fun query(sql: String) = PublicTransportDatabaseManager.getCurrentDatabase().query(RawSql(sql, emptyList()))
        .use { it.moveToFirst(); it.getInt(0) }

    /** Started as SplashActivity starts it, the service builds the router, updates and builds it again. */
    @Test
    fun theServiceUpdatesTheDatabaseAndTheRouterFindsTheNewStop() {
        // A Bundle that names only the photo download task yields no public transport task,
        // whereas the empty Bundle in update yields the update task.
        assertTrue(PublicTransportComponent().getBackgroundTasks(Bundle().apply { putServiceTask(SettingsSettings.DOWNLOAD_PHOTOS_TASK, 50) }).isEmpty())
        runBlocking { PublicTransportComponent().onDatabaseCreation() }
        Robolectric.buildService(BackgroundTaskService::class.java).create().startCommand(0, 1)
        val router = GlobalContext.get().get<ControlledBusRouter>()
        // 7 January 2030 is a Monday; the hour and minute are set to 10:00, while the seconds keep
        // their current value.
        val monday = Calendar.getInstance().apply { set(2030, Calendar.JANUARY, 7, 10, 0) }.time
        settle { router.findConnections(1, 9, monday, 1).isNotEmpty() }
        // There are 8 stops after the update, against the 7 that remain when it fails.
        assertEquals(8, query("SELECT count(*) FROM bus_stop"))

        val activity = show()
        activity.search("Centrum", "Ząbkowice", 10)
        val list = activity.currentFragment().requireView().findViewById<View>(R.id.bus_connection_list)
        settle { list.texts().isNotEmpty() }
        assertEquals(listOf("10:20", "10:36", "16 min"), list.texts().take(3))
        assertTrue(list.texts().contains("27"))
    }

    @Test
    fun withoutTheServerTheShippedDatabaseStays() {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9")
        val errors = update()

        assertEquals(1, errors.size)
        assertEquals(7, query("SELECT count(*) FROM bus_stop"))
        // Put back so that later tests in the class reach the content server.
        System.setProperty(ServerSetting.PROPERTY, server!!.url)
    }

    companion object {
        private var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ScreenRun.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ServerSetting.PROPERTY)
            server?.stop()
        }
    }
}
