/*
 * Supplies a segment decorator whose decorate call does nothing, so each styled segment passed in
 * is left as it is.
 */
package pl.norririo.treespot.dabrowagornicza.ui.map

import pl.norririo.treespot.guideCommon.segment.StyledSegment
import pl.norririo.treespot.guideCommon.segment.style.decorator.StyledSegmentDecorator
import pl.norririo.treespot.guideCommon.trip.Trip

class AppStyledSegmentDecorator : StyledSegmentDecorator {
    override suspend fun decorate(styledSegment: StyledSegment, trip: Trip) = Unit
}
