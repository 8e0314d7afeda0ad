/*
 * Lists weather conditions as icon-and-value rows and reports a tapped condition to the listener.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.treespot.featureWeather.R

/**
 * The conditions of the chosen hour; a click hands the condition to [listener].
 */
class ConditionAdapter(
    private val context: Context,
    private val listener: BaseItemHolder.OnItemClickListener<ConditionItem>
) : BaseItemAdapter<ConditionItem, ConditionAdapter.ConditionHolder>(R.layout.row_weather_condition) {
    override fun createHolder(view: View) = ConditionHolder(view)

    /**
     * Declared inner so each holder can read the adapter's context and listener.
     */
    inner class ConditionHolder(view: View) : BaseItemHolder<ConditionItem>(view) {
        private val icon: ImageView = view.findViewById(R.id.condition_icon)
        private val value: TextView = view.findViewById(R.id.condition_value)

        override fun bind(item: ConditionItem) {
            icon.setImageResource(item.type.iconId)
            // The icon's content description uses the condition type's text, so screen readers
            // announce the condition.
            icon.contentDescription = context.getString(item.type.textId)
            value.text = item.value
            // The click listener is set on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}
