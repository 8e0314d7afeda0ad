/*
 * Renders route segments into PNG map tiles for a Google Maps tile overlay. For each requested
 * tile, every segment's points are projected from latitude and longitude into that tile's pixels
 * and joined into one path. The path is stroked once per style the stylist returns, in list order,
 * so later styles lie over earlier ones. A new Paint is built for each style on every tile.
 */
package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.io.ByteArrayOutputStream

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * Draws the segments onto 256 px Web Mercator tiles, each segment in its stylist's lines. A dashed
 * line has dashes three widths long and gaps two widths long.
 */
class RouterTileProvider(
    private val segments: List<MapSegment>,
    private val stylist: RouterStylist
) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Width of the whole world in pixels at this zoom; at zoom 2 it is 256 × 4 = 1024, so tile
        // x = 1 covers world pixels 256 to 511.
        val worldSize = TILE_SIZE * 2.0.pow(zoom)
        segments.forEach { segment ->
            val path = Path()
            segment.points.forEachIndexed { index, point ->
                val px = ((point.longitude + 180.0) / 360.0 * worldSize - x * TILE_SIZE).toFloat()
                val py = (mercatorY(point.latitude) * worldSize - y * TILE_SIZE).toFloat()
                // The first point starts the path and each later one extends it, so a segment with
                // no points leaves the path empty.
                if (index == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            stylist.stylesOf(segment).forEach { canvas.drawPath(path, paintOf(it)) }
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Tile(TILE_SIZE, TILE_SIZE, out.toByteArray())
    }

    private fun paintOf(style: SegmentStyle) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = style.color.color
        strokeWidth = style.width
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (style.lineType == LineType.DASHED) {
            pathEffect = DashPathEffect(floatArrayOf(style.width * 3, style.width * 2), 0f)
        }
    }

    /** 0 at the top of the world, 1 at the bottom. */
    private fun mercatorY(latitude: Double): Double {
        // Clamping the sine keeps 1 - sinLat above 0, so the logarithm stays finite at the poles;
        // latitude 0 gives ln(1) = 0 and so 0.5, the middle of the world.
        val sinLat = sin(Math.toRadians(latitude)).coerceIn(-0.9999, 0.9999)
        return 0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)
    }

    companion object {
        const val TILE_SIZE = 256
    }
}
