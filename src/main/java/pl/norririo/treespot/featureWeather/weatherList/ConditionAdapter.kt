package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.treespot.featureWeather.R

/**
 * The conditions of the chosen hour; a click hands the condition to [listener].
 */
class ConditionAdapter(
    private val context: Context,
    private val listener: BaseItemHolder.OnItemClickListener<ConditionItem>
) : RecyclerView.Adapter<ConditionAdapter.ConditionHolder>() {
    private var items: List<ConditionItem> = listOf()

    fun setData(items: List<ConditionItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConditionHolder(LayoutInflater.from(context).inflate(R.layout.row_weather_condition, parent, false))

    override fun onBindViewHolder(holder: ConditionHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ConditionHolder(view: View) : BaseItemHolder<ConditionItem>(view) {
        private val icon: ImageView = view.findViewById(R.id.condition_icon)
        private val value: TextView = view.findViewById(R.id.condition_value)

        override fun bind(item: ConditionItem) {
            icon.setImageResource(item.type.iconId)
            icon.contentDescription = context.getString(item.type.textId)
            value.text = item.value
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}
