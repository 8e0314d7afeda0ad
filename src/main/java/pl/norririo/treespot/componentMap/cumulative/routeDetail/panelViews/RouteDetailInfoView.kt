/*
 * Fills the route summary panel from a MapRoute: photo, name, duration, length and a "more"
 * button. The button is set by the route's detail connection. A CanStartDetail connection shows it
 * and wires a click handler that gets the connection and the app navigation provider.
 * CannotStartDetail hides it.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.getLayoutInflater
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection

class RouteDetailInfoView(context: Context) : ConstraintLayout(context, null), RouteDetailView {
    init {
        getLayoutInflater(this).inflate(R.layout.route_detail_info_view, this, true)
    }

    override fun render(mapRoute: MapRoute) {
        // Inside this scope, this is the Context, and that Context is what the photo loader and
        // the cast below receive.
        with(context) {
            mapRoute.photo
                .load(this)
                .loadInto(findViewById(R.id.trip_category_image))

            with(findViewById<TextView>(R.id.trip_detail_name)) {
                text = mapRoute.name
            }

            with(findViewById<AppCompatTextView>(R.id.trip_duration)) {
                text = mapRoute.duration.toStringMinute()
            }

            with(findViewById<AppCompatTextView>(R.id.trip_length)) {
                text = mapRoute.length.toStringKmMetres()
            }

            // The `as` cast throws ClassCastException unless the view was created with a Context
            // that implements AppNavigationProvider, so the host must provide one.
            val appNavigationProvider = this as AppNavigationProvider

            // Any other connection variant leaves the button's visibility and click handler as the
            // previous render left them.
            when (val connection = mapRoute.mapRouteDetailConnection) {
                is MapRouteDetailConnection.CanStartDetail -> {
                    with(findViewById<ImageView>(R.id.route_detail_more_button)) {
                        showView(this)

                        // The click handler gets the specific connection instance, so each render
                        // binds the button to the route currently shown.
                        onClick(
                            findViewById(R.id.route_detail_more_button),
                            MoreButtonClick(
                                connection,
                                appNavigationProvider
                            )
                        )
                    }
                }

                MapRouteDetailConnection.CannotStartDetail -> {
                    with(findViewById<ImageView>(R.id.route_detail_more_button)) {
                        hideView(this)
                    }
                }
                else -> Unit
            }
        }
    }
}
