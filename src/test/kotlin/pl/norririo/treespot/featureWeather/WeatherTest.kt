/*
 * Tests the weather feature under Robolectric: the forecast shown from the local content server,
 * the error state when no server answers, and the home weather card's navigation into the forecast
 * graph. Only the tests that need a server start one, and stop() afterwards stops it if present
 * and clears ServerSetting.PROPERTY.
 */
package pl.norririo.treespot.featureWeather

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.treespot.dabrowagornicza.R as AppR
import pl.norririo.treespot.featureWeather.ScreenRun.view
import pl.norririo.treespot.featureWeather.ScreenRun.waitUntil
import pl.norririo.treespot.featureWeather.weatherList.ConditionAdapter
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    /**
     * Stays null in serverDownShowsTheErrorAndRetry, which never starts a server, and that is why
     * stop() uses a null-safe call.
     */
    private var server: ContentServer? = null

    @After
    fun stop() {
        server?.stop()
        System.clearProperty(ServerSetting.PROPERTY)
    }

    @Test
    fun forecastShowsTheServersHoursWithTheirConditions() {
        server = ScreenRun.startServer()
        val screen = ScreenRun.open { openWeatherForecast() }
        val hours = screen.view<RecyclerView>(R.id.items)
        // A filled temperature means the forecast has been bound, so the hour list is read only
        // after this.
        waitUntil { screen.view<TextView>(R.id.temperature).text.isNotEmpty() }

        assertEquals(6, hours.adapter!!.itemCount)
        assertEquals("Tue 1.06", hours.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.day).text.toString())
        assertEquals("18°C", screen.view<TextView>(R.id.temperature).text.toString())
        assertEquals("Clear sky", screen.view<TextView>(R.id.description).text.toString())
        val conditions = screen.view<RecyclerView>(R.id.conditions)
        // no rain at 9:00, so no rain row
        assertEquals(5, conditions.adapter!!.itemCount)
        val adapter = conditions.adapter as ConditionAdapter
        // Binds each position into a fresh view holder by hand, so every value is read whatever
        // rows the RecyclerView has laid out.
        val values = (0 until 5).map { position ->
            adapter.createViewHolder(conditions, 0).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.condition_value).text.toString()
        }
        assertEquals(listOf("1016 hPa", "10%", "60%", "8 km/h", "E"), values)
    }

    @Test
    fun serverDownShowsTheErrorAndRetry() {
        // Points the app at a local address where no content server was started, so the forecast
        // request fails.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9")
        val screen = ScreenRun.open { openWeatherForecast() }
        waitUntil { screen.view<View>(R.id.error_text).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.view<View>(R.id.try_again_button).visibility)
        // Once the error shows, the progress indicator is gone, not merely covered by it.
        assertEquals(View.GONE, screen.view<View>(R.id.weather_detail_progress).visibility)
    }

    @Test
    fun homeWeatherOpensTheForecast() {
        server = ScreenRun.startServer()
        val screen = ScreenRun.open { openWeather() }
        screen.view<View>(R.id.weather_forecast).performClick()

        // AppR gives the app's fragment container, while R gives the feature's own graph id.
        val navController = (screen.supportFragmentManager.findFragmentById(AppR.id.fragment_container) as NavHostFragment).navController
        // Checks the parent graph, so any destination inside feature_weather passes.
        assertEquals(R.id.feature_weather, navController.currentDestination!!.parent!!.id)
    }
}
