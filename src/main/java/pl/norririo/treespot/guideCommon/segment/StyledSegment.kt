package pl.norririo.treespot.guideCommon.segment

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * A segment of a trip with the styles it is drawn in; decorators may change the styles.
 */
class StyledSegment(
    val segment: MapSegment,
    var styles: List<SegmentStyle>
)
