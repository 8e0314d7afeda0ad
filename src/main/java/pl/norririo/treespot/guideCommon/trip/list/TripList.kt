/*
 * Sets up a trip RecyclerView whose diffing treats rows with the same id as one item and redraws a
 * row when any field of the data class differs.
 */
package pl.norririo.treespot.guideCommon.trip.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import pl.norririo.library.lists.recyclerView.normal.NormalRecyclerView
import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * A list of trips; the view holder manager given to initialize draws their rows.
 */
class TripList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NormalRecyclerView<Trip>(context, attrs, object : DiffUtil.ItemCallback<Trip>() {
        override fun areItemsTheSame(oldItem: Trip, newItem: Trip) = oldItem.id == newItem.id

        /**
         * The lint check is suppressed because Trip is a data class, so == compares all of its
         * fields.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Trip, newItem: Trip) = oldItem == newItem
    })
