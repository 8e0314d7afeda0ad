/*
 * A RowList of line list items whose rows come from the view holder manager given to initialize,
 * and whose items are compared by a DefaultItemCallback.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem
import pl.norririo.treespot.publicTransportCommon.list.RowList

/** Lines under the headers of their types. */
class BusLineItemList(context: Context, attrs: AttributeSet? = null) :
    RowList<BusLineListItem>(context, attrs, DefaultItemCallback()) {
    /**
     * Call this before submitList: RowList creates its adapter only in setUp, and lists submitted
     * before that are dropped.
     */
    fun initialize(viewHolderManager: ViewHolderManager<out BusLineListItem>, layoutManager: LayoutManager) =
        setUp(viewHolderManager, layoutManager)
}
