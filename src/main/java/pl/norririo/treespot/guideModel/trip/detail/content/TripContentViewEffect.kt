/*
 * Defines the one-off effects sent to the trip content view.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

sealed class TripContentViewEffect {
    object ScrollUp : TripContentViewEffect()

    object SendingError : TripContentViewEffect()
}
