/*
 * A RowList of directions, built with DefaultItemCallback. initialize passes the row manager and
 * the layout manager to RowList's setUp.
 */
package pl.norririo.treespot.publicTransportCommon.busDirection

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.list.RowList

class BusDirectionList(context: Context, attrs: AttributeSet? = null) :
    RowList<BusDirection>(context, attrs, DefaultItemCallback()) {
    fun initialize(viewHolderManager: ViewHolderManager<out BusDirection>, layoutManager: LayoutManager) =
        setUp(viewHolderManager, layoutManager)
}
