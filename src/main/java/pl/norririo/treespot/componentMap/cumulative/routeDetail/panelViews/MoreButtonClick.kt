package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.view.View

import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection

/**
 * The route detail's more button: opens the detail screen of the route's trip.
 */
class MoreButtonClick(
    private val connection: MapRouteDetailConnection.CanStartDetail,
    private val appNavigationProvider: AppNavigationProvider
) : View.OnClickListener {
    override fun onClick(view: View) {
        appNavigationProvider.appNavigation.openTripDetail(connection.tripId)
    }
}
