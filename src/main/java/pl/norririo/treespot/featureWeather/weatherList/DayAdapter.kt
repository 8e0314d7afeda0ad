package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R

/**
 * The forecast's hours in the carousel: day, hour, icon and temperature.
 */
class DayAdapter(private val context: Context) : RecyclerView.Adapter<DayAdapter.DayHolder>() {
    private var items: List<Weather> = listOf()

    fun setData(items: List<Weather>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayHolder(LayoutInflater.from(context).inflate(R.layout.row_weather_day, parent, false))

    override fun onBindViewHolder(holder: DayHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class DayHolder(view: View) : BaseItemHolder<Weather>(view) {
        private val day: TextView = view.findViewById(R.id.day)
        private val hour: TextView = view.findViewById(R.id.hour)
        private val icon: ImageView = view.findViewById(R.id.day_icon)
        private val temperature: TextView = view.findViewById(R.id.day_temperature)

        override fun bind(item: Weather) {
            val date = Date(item.time.inWholeMilliseconds)
            day.text = DateFormat.format("EEE d.MM", date)
            hour.text = DateFormat.getTimeFormat(context).format(date)
            icon.setImageDrawable(item.getIcon(context))
            icon.contentDescription = item.getDescription(context)
            temperature.text = context.getString(R.string.weather_lib_temperature, item.temperature)
        }
    }
}
