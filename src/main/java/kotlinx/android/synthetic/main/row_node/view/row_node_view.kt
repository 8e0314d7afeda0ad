// The view properties the Kotlin Android Extensions plugin generated for layout row_node.
package kotlinx.android.synthetic.main.row_node.view

import android.view.View
import pl.norririo.treespot.framework_public_transport.R

val View.node_icon: android.widget.ImageView get() = findViewById(R.id.node_icon)
val View.bus_line_name: android.widget.TextView get() = findViewById(R.id.bus_line_name)
