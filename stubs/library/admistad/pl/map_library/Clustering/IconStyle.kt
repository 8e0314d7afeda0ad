// Replacement for the map library's IconStyle: the colours of cluster icons.
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.Color

class IconStyle private constructor(
    val clusterBackgroundColor: Int,
    val clusterStrokeColor: Int,
    val clusterTextColor: Int
) {

    /** Context is taken as the library's builder takes it; the defaults need no resources. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var background = Color.DKGRAY
        private var stroke = Color.WHITE
        private var text = Color.WHITE

        fun setClusterBackgroundColor(color: Int) = apply { background = color }
        fun setClusterStrokeColor(color: Int) = apply { stroke = color }

        fun build() = IconStyle(background, stroke, text)
    }
}
