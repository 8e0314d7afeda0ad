package pl.norririo.library.lists.recyclerView.expandable

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A parent row; [bind] gets the parent's position among the parents.
 */
abstract class BaseParentViewHolder<P, C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, parent: P)
}
