/*
 * Draws a one-segment route through SegmentDraftsman onto a map view and checks the result by
 * rasterising a tile from the overlay that draw adds. The segment gets a red style, goes through
 * the app's decorator with a trip, and its segment and styles then go to draw. The test reads the
 * map back through runOnMap and decodes the tile bytes into a bitmap to probe two pixels on one
 * row.
 */
package pl.norririo.treespot.commonMap.drafstman

import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.runBlocking
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.dabrowagornicza.ui.map.AppStyledSegmentDecorator
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.library.units.distance.Distance
import kotlin.time.Duration

/**
 * Native graphics mode makes Robolectric really render bitmaps, so the tile holds drawn pixels
 * that getPixel can read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SegmentDraftsmanTest {

    @Test
    fun tripSegmentsAreDrawnInTheirDecoratorsStyle() = runBlocking {
        val mapView = ControlledMapView(RuntimeEnvironment.getApplication())
        // North to south through the middle of tile 15/18130/11064
        val segment = object : MapSegment {
            override val id = 1
            // Both points share the longitude, so the line is vertical and crosses every row of
            // the tile at the same x.
            override val points = listOf(
                LatLngAlt.create(50.344759, 19.187622),
                LatLngAlt.create(50.339150, 19.187622)
            )
        }
        val styled = StyledSegment(segment, listOf(SegmentStyle(ColorValue(Color.RED), 8f, LineType.SOLID)))
        AppStyledSegmentDecorator().decorate(styled, Trip(ItemId(1), "Pogoria", LatLngAlt.create(50.35, 19.21), Distance(0.0), Duration.ZERO, TripDifficulty.UNKNOWN, null, null))

        // Draw takes the segment and styles read back from styled after decoration.
        SegmentDraftsman(mapView).draw(listOf(StylableSegment.Styled(styled.segment, styled.styles)))

        lateinit var map: GoogleMap
        // map is lateinit, so this relies on runOnMap calling back before it returns; otherwise
        // the next line throws UninitializedPropertyAccessException.
        mapView.runOnMap { map = it }
        // single() fails unless draw added exactly one tile overlay; getTile takes x, y and zoom
        // in that order.
        val tile = map.tileOverlays.single().options.tileProvider!!.getTile(18130, 11064, 15)!!
        val bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data!!.size)
        assertEquals(Color.RED, bitmap.getPixel(128, 128))
        // x 20 on the same row lies off the vertical line, so that pixel must stay transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 128))
    }
}
