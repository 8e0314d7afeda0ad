package pl.norririo.treespot.guideCommon.segment.style.decorator

import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * An app's own touch on how a trip's segments look, applied before they are drawn.
 */
interface StyledSegmentDecorator {
    suspend fun decorate(styledSegment: StyledSegment, trip: Trip)
}
