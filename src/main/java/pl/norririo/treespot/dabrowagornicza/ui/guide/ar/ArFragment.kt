/*
 * Shows the places from the place list view model as points of interest in an augmented reality
 * child fragment, under a bottom app bar that opens the drawer menu. Once the view state is
 * restored, the fragment subscribes to the view model's state and asks it to load all places. Each
 * state that arrives builds a new AR fragment, gives it the POIs, a marker view factory and a
 * click handler, and swaps it into the container. Opening a place detail goes through the
 * navigation provider of the parent activity.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.ar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.augmented_reality_library.fragment.AugmentedRealityFragment
import pl.norririo.library.augmented_reality_library.POI
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.library.units.distance.toDistance
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentArBinding
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewState

class ArFragment : Fragment() {

    private val placeListViewModel: PlaceListViewModel by viewModel()
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    /**
     * The binding is inflated without a parent, so onCreateView only has to return its root.
     */
    private val viewBinding by lazyFragment { FragmentArBinding.inflate(layoutInflater) }

    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The observer is tied to viewLifecycleOwner and registered before loadAll is called, and
        // null states are skipped instead of rendered.
        placeListViewModel.stateData.observeStateSkipNull(viewLifecycleOwner, ::renderViewState)
        placeListViewModel.loadAll()
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun renderViewState(viewState: PlaceListViewState) {
        val placeList = viewState.places.toMutableList()
        // A fresh AR fragment is made for every state, and the replace below discards the previous
        // one.
        val arFragment = AugmentedRealityFragment()
        val pois: List<POI> = placeList.map { place ->
            POI(place.name, place.address.orEmpty(), place.position.latitude, place.position.longitude, place.id.rawValue)
        }

        arFragment.setPOIs(pois)
        arFragment.setMarkerView = { poi ->
            LayoutInflater.from(context).inflate(R.layout.ar_info_window, null).also {
                it.findViewById<TextView>(R.id.place_name).text = poi.name
                it.findViewById<TextView>(R.id.distance).text =
                    poi.distaceFromUser.toDistance(DistanceUnit.METER).toStringKmMetres()
            }
        }

        arFragment.onItemClick = { poiItem ->
            navigation.openPlaceDetail(ItemId(poiItem.itemId))
        }

        arFragment.setMaximumDistance(5000)

        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, arFragment)
            .commit()
    }
}
