package pl.norririo.treespot.guideCommon.event.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.NormalRecyclerView
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.guideCommon.event.Event

/**
 * A list of events; the view holder manager given to initialize draws their rows.
 */
class EventList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NormalRecyclerView<Event>(context, attrs, DefaultItemCallback())
