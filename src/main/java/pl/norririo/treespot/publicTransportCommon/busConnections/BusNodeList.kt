/*
 * A RowList of a connection's legs, built with DefaultItemCallback. initialize passes the row
 * manager and the layout manager to RowList's setUp.
 */
package pl.norririo.treespot.publicTransportCommon.busConnections

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode
import pl.norririo.treespot.publicTransportCommon.list.RowList

/** The legs of one connection. */
class BusNodeList(context: Context, attrs: AttributeSet? = null) :
    RowList<BusNode>(context, attrs, DefaultItemCallback()) {
    fun initialize(viewHolderManager: ViewHolderManager<out BusNode>, layoutManager: LayoutManager) =
        setUp(viewHolderManager, layoutManager)
}
