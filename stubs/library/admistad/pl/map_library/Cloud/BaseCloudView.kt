// Replacement for the map library's BaseCloudView: a cloud with one row per item.
package library.admistad.pl.map_library.Cloud

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Stacks the rows made by prepareView; a tap on a row selects its item.
 */
abstract class BaseCloudView<T>(container: FrameLayout) : AbsCloudView<T>(container) {

    protected val inflater: LayoutInflater = LayoutInflater.from(container.context)

    abstract fun prepareView(item: T): View

    override fun createView(cloud: Cloud<T>): View =
        LinearLayout(container.context).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { item ->
                addView(prepareView(item).apply { setOnClickListener { select(cloud, item) } })
            }
        }
}
