package pl.norririo.treespot.guideModel.trip.detail.content

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * What the trip's content asks of the trip screen: a place's detail and the two ways to go.
 */
interface TripDetailPort {
    fun startPlaceDetail(itemId: ItemId)
    fun navigateByGoogle()
    fun navigateOnTrip()
}
