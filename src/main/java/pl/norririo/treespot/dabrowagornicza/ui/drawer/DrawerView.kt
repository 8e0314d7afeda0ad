/*
 * Wires a drawer layout's menu entries to AppNavigation calls and keeps the app logo clear of the
 * status bar. A DrawerView holds the navigation and the activity. initClicks must be called with
 * the drawer's root view before its entries respond to taps.
 */
package pl.norririo.treespot.dabrowagornicza.ui.drawer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.LayoutDrawerBinding

class DrawerView(
    private val appNavigation: AppNavigation,
    val activity: FragmentActivity
) {
    fun initClicks(drawerView: ViewGroup) {
        // Binds an existing view rather than inflating one, so drawerView must be the inflated
        // drawer layout that LayoutDrawerBinding expects.
        val binding = LayoutDrawerBinding.bind(drawerView)

        // Push the logo below the status bar
        binding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            binding.appLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is set, not added, on each insets dispatch, so repeated dispatches
                // don't pile up. For example, a top inset of 60 px plus dip(16) gives the logo's
                // top margin.
                topMargin = windowInsets.systemWindowInsetTop + activity.dip(16)
            }

            // The insets are returned unconsumed, so the root's children still receive them.
            windowInsets
        }

        // Each entry maps one id to one AppNavigation call.
        drawerView.findViewById<FrameLayout>(R.id.drawer_air).onClick { appNavigation.openAir() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_police_community).onClick { appNavigation.openPoliceCommunity() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_articles).onClick { appNavigation.openArticles() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_city_cameras).onClick { appNavigation.openCityCameras() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_events).onClick { appNavigation.openEvents() }
        // drawer_panel is a ConstraintLayout, unlike the FrameLayout entries, and opens the map
        // just as drawer_map does.
        drawerView.findViewById<ConstraintLayout>(R.id.drawer_panel).onClick { appNavigation.openMap() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_map).onClick { appNavigation.openParkMap() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_history).onClick { appNavigation.openHistory() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_audioguide).onClick { appNavigation.openAudioguideList() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_nature).onClick { appNavigation.openNature() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_trips).onClick { appNavigation.openTrips() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_trips).onClick { appNavigation.openParkTrips() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_public_transport).onClick { appNavigation.openPublicTransport() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_quest).onClick { appNavigation.openQuests() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_panoramas).onClick { appNavigation.openPanoramas() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_places).onClick { appNavigation.openPlaces() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_park_places).onClick { appNavigation.openParkPlaces() }
        drawerView.findViewById<FrameLayout>(R.id.drawer_map).onClick { appNavigation.openMap() }
    }

}
