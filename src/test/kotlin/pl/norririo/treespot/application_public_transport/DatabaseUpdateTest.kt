package pl.norririo.treespot.application_public_transport

import android.os.Bundle
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.dabrowagornicza.App

/**
 * The database update of the app's background tasks, against the stand-in database server in
 * stubs/database_server, which serves the shipped data as database version 2.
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
        assertEquals(2, query("PRAGMA user_version"))
        assertEquals(7, query("SELECT count(*) FROM bus_stop"))
    }

    @Test
    fun withoutTheServerTheShippedDatabaseStays() {
        PublicTransportComponent().onDatabaseManagerCreation(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9")
        val (_, errors) = update()

        assertEquals(1, errors.size)
        assertEquals(0, query("PRAGMA user_version"))
        assertEquals(7, query("SELECT count(*) FROM bus_stop"))
    }

    companion object {
        private var server: Process? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val process = ProcessBuilder("python3", "stubs/database_server/database_server.py", "--port", "0").start()
            server = process
            val port = process.inputStream.bufferedReader().readLine().removePrefix("port ")
            System.setProperty(App.DATABASE_SERVER_PROPERTY, "http://127.0.0.1:$port")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(App.DATABASE_SERVER_PROPERTY)
            server?.destroy()
        }
    }
}
