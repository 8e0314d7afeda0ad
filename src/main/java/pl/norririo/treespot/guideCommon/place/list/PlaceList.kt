package pl.norririo.treespot.guideCommon.place.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.NormalRecyclerView
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback
import pl.norririo.treespot.guideCommon.place.Place

/**
 * A list of places; the view holder manager given to initialize draws their rows.
 */
class PlaceList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NormalRecyclerView<Place>(context, attrs, DefaultItemCallback())
