/*
 * A RecyclerView adapter base that keeps a list of items and inflates every row from one layout. A
 * subclass's holder binds each item by its position.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A weather list of [T]s, each row inflated from [rowLayout] and bound by the holder [createHolder] makes.
 */
abstract class BaseItemAdapter<T, H : BaseItemHolder<T>>(@LayoutRes private val rowLayout: Int) :
    RecyclerView.Adapter<H>() {
    private var items: List<T> = listOf()

    fun setData(items: List<T>) {
        this.items = items
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    abstract fun createHolder(view: View): H

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))

    override fun onBindViewHolder(holder: H, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
