// The view properties the Kotlin Android Extensions plugin generated for layout row_bus_direction_group.
package kotlinx.android.synthetic.main.row_bus_direction_group.view

import android.view.View
import pl.norririo.treespot.framework_public_transport.R

val View.bus_line_name: android.widget.TextView get() = findViewById(R.id.bus_line_name)
val View.bus_direction_list: pl.norririo.treespot.publicTransportCommon.busDirection.BusDirectionList get() = findViewById(R.id.bus_direction_list)
