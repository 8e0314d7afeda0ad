package pl.norririo.treespot.guideCommon.segment

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * A segment as the map draws it.
 */
sealed class StylableSegment : MapSegment {

    /**
     * A segment with its own styles, drawn one over another in list order; with no styles the
     * drawer's fallback style is used.
     */
    data class Styled(
        val segment: MapSegment,
        val styles: List<SegmentStyle>
    ) : StylableSegment(), MapSegment by segment
}
