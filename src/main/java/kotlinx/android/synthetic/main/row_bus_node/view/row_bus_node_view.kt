// The view properties the Kotlin Android Extensions plugin generated for layout row_bus_node.
package kotlinx.android.synthetic.main.row_bus_node.view

import android.view.View
import pl.norririo.treespot.framework_public_transport.R

/**
 * Each getter runs findViewById on the receiver at every read; nothing is cached, so a missing id
 * shows only when the property is read.
 */
val View.node_icon: android.widget.ImageView get() = findViewById(R.id.node_icon)
/**
 * bus_line_name, departure_time and total_time are also declared in other row packages with the
 * same R ids, so either import finds the same view.
 */
val View.bus_line_name: android.widget.TextView get() = findViewById(R.id.bus_line_name)
val View.first_stop_name: android.widget.TextView get() = findViewById(R.id.first_stop_name)
val View.last_stop_name: android.widget.TextView get() = findViewById(R.id.last_stop_name)
val View.departure_time: android.widget.TextView get() = findViewById(R.id.departure_time)
val View.arrive_time: android.widget.TextView get() = findViewById(R.id.arrive_time)
val View.total_time: android.widget.TextView get() = findViewById(R.id.total_time)
