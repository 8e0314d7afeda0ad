package pl.norririo.treespot.application_public_transport

import android.os.Bundle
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * The database update of the app's background tasks, against the content server in stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseUpdateTest {

    private fun update(): Pair<List<TaskState>, List<Throwable>> = runBlocking {
        val component = PublicTransportComponent()
        component.onDatabaseCreation()
        val states = mutableListOf<TaskState>()
        val errors = mutableListOf<Throwable>()
        component.getBackgroundTasks(Bundle())
            .first { it.taskName == PublicTransportTaskConstants.UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK }
            .doExecute({ states += it }, { errors += it.throwable })
        states to errors
    }

    private fun query(sql: String) = PublicTransportDatabaseManager.getCurrentDatabase().query(RawSql(sql, emptyList()))
        .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun updateReplacesTheDatabaseWithTheServersNewerOne() {
        val (states, errors) = update()

        assertTrue(errors.isEmpty())
        assertTrue(states.last().ready)
        assertTrue(PublicTransportDatabaseManager.isDatabaseUpToDate())
        assertEquals(7, query("SELECT count(*) FROM bus_stop"))
    }

    @Test
    fun withoutTheServerTheShippedDatabaseStays() {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9")
        val (_, errors) = update()

        assertEquals(1, errors.size)
        assertEquals(7, query("SELECT count(*) FROM bus_stop"))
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
