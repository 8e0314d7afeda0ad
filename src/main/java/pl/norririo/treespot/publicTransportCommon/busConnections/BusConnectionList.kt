/*
 * A list of found connections backed by a DifferentialPagedAdapter. initialize must run before
 * submitList, because submitList does nothing while no such adapter is set.
 */
package pl.norririo.treespot.publicTransportCommon.busConnections

import android.content.Context
import android.util.AttributeSet
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection
import pl.norririo.treespot.publicTransportRepository.DifferentialPagedAdapter

/** Found connections, loaded page by page as the list scrolls. */
class BusConnectionList(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Null until onRowClickedListener is called; clicks before then are ignored.
     */
    private var onRowClicked: ((BusConnection) -> Unit)? = null

    fun initialize(viewHolderManager: ViewHolderManager<out BusConnection>, layoutManager: LayoutManager) {
        this.layoutManager = layoutManager
        adapter = DifferentialPagedAdapter(viewHolderManager).apply {
            // The listener is read at click time, so one set before or after initialize is used.
            onViewClicked = { _, _, item -> onRowClicked?.invoke(item) }
        }
    }

    fun onRowClickedListener(listener: (BusConnection) -> Unit) {
        onRowClicked = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun submitList(list: PagedList<BusConnection>?) {
        (adapter as? DifferentialPagedAdapter<BusConnection>)?.submitList(list)
    }
}
