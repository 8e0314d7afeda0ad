/*
 * Fills the weather carousel with one row per forecast hour. The adapter hands row_weather_day to
 * BaseItemAdapter, and createHolder wraps each inflated view in a DayHolder. DayHolder's bind
 * fills that row from one Weather. The adapter's Context supplies the resources and the user's
 * time format.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Date
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R

/**
 * The forecast's hours in the carousel: day, hour, icon and temperature.
 */
class DayAdapter(private val context: Context) : BaseItemAdapter<Weather, DayAdapter.DayHolder>(R.layout.row_weather_day) {
    override fun createHolder(view: View) = DayHolder(view)

    /**
     * It is declared inner so that bind can use the adapter's context.
     */
    inner class DayHolder(view: View) : BaseItemHolder<Weather>(view) {
        private val day: TextView = view.findViewById(R.id.day)
        private val hour: TextView = view.findViewById(R.id.hour)
        private val icon: ImageView = view.findViewById(R.id.day_icon)
        private val temperature: TextView = view.findViewById(R.id.day_temperature)

        override fun bind(item: Weather) {
            // The whole milliseconds of item.time are taken as milliseconds since the epoch.
            val date = Date(item.time.inWholeMilliseconds)
            // The pattern is fixed, e.g. "Mon 3.06", while the day name follows the default
            // locale.
            day.text = DateFormat.format("EEE d.MM", date)
            // The hour follows the device's 12- or 24-hour setting, so it reads either 14:00 or
            // 2:00 PM.
            hour.text = DateFormat.getTimeFormat(context).format(date)
            icon.setImageDrawable(item.getIcon(context))
            icon.contentDescription = item.getDescription(context)
            temperature.text = context.getString(R.string.weather_lib_temperature, item.temperature)
        }
    }
}
