package pl.norririo.library.lists.recyclerView.expandable

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A child row; [bind] gets its parent's position among the parents and its own among the
 * parent's children.
 */
abstract class BaseChildViewHolder<P, C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(parentPosition: Int, childPosition: Int, parent: P, child: C)
}
