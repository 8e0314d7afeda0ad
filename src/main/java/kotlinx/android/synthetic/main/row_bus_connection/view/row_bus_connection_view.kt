// The view properties the Kotlin Android Extensions plugin generated for layout row_bus_connection.
package kotlinx.android.synthetic.main.row_bus_connection.view

import android.view.View
import pl.norririo.treespot.framework_public_transport.R

/**
 * Each getter runs findViewById on the receiver at every read, so nothing is cached and the
 * receiver must hold a view with that id.
 */
val View.departure_time: android.widget.TextView get() = findViewById(R.id.departure_time)
val View.arrive_hour: android.widget.TextView get() = findViewById(R.id.arrive_hour)
val View.total_time: android.widget.TextView get() = findViewById(R.id.total_time)
val View.wait_time: android.widget.TextView get() = findViewById(R.id.wait_time)
val View.time_unit: android.widget.TextView get() = findViewById(R.id.time_unit)
/**
 * nodes is a RecyclerView inside the row, so each connection row holds a list of its own.
 */
val View.nodes: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.nodes)
