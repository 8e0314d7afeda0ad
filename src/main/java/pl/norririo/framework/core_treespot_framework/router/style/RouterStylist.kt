package pl.norririo.framework.core_treespot_framework.router.style

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * Decides the lines a segment is drawn with, bottom one first.
 */
interface RouterStylist {

    fun stylesOf(segment: MapSegment): List<SegmentStyle>

    /**
     * Styles looked up by segment id; a segment that is missing from the map, or has no styles
     * there, is drawn in the fallback style.
     */
    class PredefinedStylist(
        private val styles: Map<Int, List<SegmentStyle>>,
        private val fallback: SegmentStyle
    ) : RouterStylist {
        override fun stylesOf(segment: MapSegment): List<SegmentStyle> =
            styles[segment.id]?.takeIf { it.isNotEmpty() } ?: listOf(fallback)
    }
}
