/*
 * A RowList of direction groups, built with DefaultItemCallback. initialize passes the row manager
 * and the layout manager to RowList's setUp.
 */
package pl.norririo.treespot.publicTransportCommon.busDirection

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup
import pl.norririo.treespot.publicTransportCommon.list.RowList

class BusDirectionGroupList(context: Context, attrs: AttributeSet? = null) :
    RowList<BusDirectionGroup>(context, attrs, DefaultItemCallback()) {
    fun initialize(viewHolderManager: ViewHolderManager<out BusDirectionGroup>, layoutManager: LayoutManager) =
        setUp(viewHolderManager, layoutManager)
}
