/*
 * A RowList of stops whose items are compared by a DefaultItemCallback and whose rows come from
 * the manager passed to initialize.
 */
package pl.norririo.treespot.publicTransportCommon.busStop

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.list.RowList

class BusStopList(context: Context, attrs: AttributeSet? = null) :
    RowList<BusStop>(context, attrs, DefaultItemCallback()) {
    /**
     * Call before submitList; until then there is no adapter and submitted stops are ignored.
     */
    fun initialize(viewHolderManager: ViewHolderManager<out BusStop>, layoutManager: LayoutManager) =
        setUp(viewHolderManager, layoutManager)
}
