package pl.norririo.library.lists.recyclerView.normal

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of type [T]; adapters bind it through [bindViewHolder] and [bindWithPayload].
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var boundPosition = RecyclerView.NO_POSITION

    abstract fun bind(position: Int, entity: T)

    fun bindViewHolder(position: Int, entity: T) {
        boundPosition = position
        bind(position, entity)
    }

    /**
     * A partial rebind; by default the whole row is bound again.
     */
    open fun bindWithPayload(position: Int, entity: T, payloads: List<Any>) = bindViewHolder(position, entity)

    /**
     * Calls [onClick] with the row's current adapter position when the row is tapped; null removes
     * the click handler.
     */
    fun setOnClick(onClick: ((position: Int) -> Unit)?) {
        if (onClick == null) {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        } else {
            itemView.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
            }
        }
    }

    fun isFirst() = boundPosition == 0

    fun isLast() = boundPosition != RecyclerView.NO_POSITION && boundPosition == (bindingAdapter?.itemCount ?: 0) - 1
}
