/*
 * Renders lists of route segments as one tile overlay on the map, and each redraw replaces the
 * previous overlay. Both draw entry points skip the work when the list equals the last one drawn,
 * then pass the segments and a stylist to executeDraw. executeDraw builds a tile provider and
 * swaps the overlay inside runOnMap. lastSegments and segmentsOverlay are the shared state. clear
 * removes the overlay and resets lastSegments, so the next draw repaints even a list equal to the
 * old one.
 */
package pl.norririo.treespot.commonMap.drafstman

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.framework.core_treespot_framework.router.tile.RouterTileProvider
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StylableSegment

class SegmentDraftsman(
    private val mapView: ControlledMapView
) {

    private var segmentsOverlay: TileOverlay? = null
    private var lastSegments: List<StylableSegment> = emptyList()

    fun draw(styledSegments: List<StylableSegment.Styled>) {

        // Equality compares list contents, so an equal list draws nothing. An empty list passed
        // before any other draw is also skipped.
        if (styledSegments == lastSegments) return
        lastSegments = styledSegments
        // Maps each segment id to its own styles for PredefinedStylist. If an id repeats, the
        // styles of the later entry win.
        val styledSegmentMap = styledSegments.associate { it.id to it.styles }

        // Fallback style for segments without their own styles
        val style = SegmentStyle(
            ColorValue.fromResource(R.color.brand_primary, mapView.resources),
            2f,
            LineType.DASHED
        )
        executeDraw(
            styledSegments,
            RouterStylist.PredefinedStylist(styledSegmentMap, style)
        )
    }

    fun draw(styledSegments: List<StylableSegment>, routerStylist: RouterStylist) {

        if (styledSegments == lastSegments) return
        lastSegments = styledSegments
        executeDraw(styledSegments, routerStylist)
    }

    private fun executeDraw(mapSegments: List<MapSegment>, stylist: RouterStylist) {
        val tileProvider = RouterTileProvider(mapSegments, stylist)
        val tileOptions = TileOverlayOptions().tileProvider(tileProvider)

        mapView.runOnMap {

            // The old overlay is removed before the new one is added, so tiles from the previous
            // list do not stay stacked under the new ones.
            segmentsOverlay?.remove()
            segmentsOverlay?.clearTileCache()
            segmentsOverlay = it.addTileOverlay(tileOptions)
        }
    }

    fun clear() {
        mapView.runOnMap {
            segmentsOverlay?.remove()
            segmentsOverlay?.clearTileCache()
            lastSegments = emptyList()
        }
    }


}
