/*
 * Fills the trip content layout from TripContentViewModel, which lives in the feature_trip_detail
 * graph's store. Views are looked up by id in the inflated fragment_trip_content layout rather
 * than held in fields. States are rendered through renderViewState, and the ScrollUp effect moves
 * the content back to the top. Taps on the buttons and the places list are passed to the parent
 * fragment as TripDetailPort calls.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip.detail.content

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.time.DurationUnit
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.LayoutTripDetailNameBinding
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewEffect
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewState
import pl.norririo.treespot.guideModel.trip.detail.content.TripDetailPort
import pl.norririo.treespot.guideUi.place.onTrip.OnTripPlaceViewHolderManager
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

/**
 * The trip's content in the sheet of the trip screen: name, length, time, difficulty, distance
 * from the user, photos, description and the places on the trip. Its buttons and places go to the
 * trip screen through TripDetailPort.
 */
class TripContentFragment : Fragment(R.layout.fragment_trip_content) {

    private val contentViewModel: TripContentViewModel by createViewModelLazy(
        TripContentViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Read anew on each use; it fails when the parent fragment is not a TripDetailPort.
     */
    private val port: TripDetailPort get() = parentFragment as TripDetailPort

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val places = view.findViewById<PlaceList>(R.id.trip_places)
        // A horizontal list; a tapped place's id goes to the parent fragment.
        places.initialize(OnTripPlaceViewHolderManager(), LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
        places.onRowClickedListener { port.startPlaceDetail(it.id) }
        view.findViewById<View>(R.id.trip_navigate_button).onClick { port.navigateOnTrip() }
        view.findViewById<View>(R.id.trip_navigate_by_google_button).onClick { port.navigateByGoogle() }
        contentViewModel.stateData.observeSkipNull(viewLifecycleOwner) { renderViewState(view, it) }
        contentViewModel.contentViewEffectData.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                TripContentViewEffect.ScrollUp -> view.findViewById<NestedScrollView>(R.id.trip_content_scroll).scrollTo(0, 0)
                // A sending error gets no reaction here.
                TripContentViewEffect.SendingError -> {}
            }
        }
    }

    private fun renderViewState(view: View, state: TripContentViewState) {
        // Until a state carries a trip, nothing is updated and the views keep their earlier
        // content.
        val trip = state.trip ?: return
        // The name section's binding is bound again to the included layout on each render.
        val name = LayoutTripDetailNameBinding.bind(view.findViewById(R.id.trip_name_layout))
        loadItemName(trip, name.itemName)
        with(name.itemTripInfoLayout) {
            tripLength.text = trip.distance.toStringKmMetres()
            // The length is hidden for a zero distance, and the duration is hidden unless it is
            // longer than zero seconds.
            tripLength.setVisibilityBoolean(trip.distance.inMeters > 0)
            tripDuration.text = trip.duration.toStringMinute()
            tripDuration.setVisibilityBoolean(trip.duration.toDouble(DurationUnit.SECONDS) > 0)
            // The difficulty icon is hidden for UNKNOWN. For UNKNOWN and any other value outside
            // the three levels, the else branch leaves the image as it was.
            itemDifficultyIcon.setVisibilityBoolean(trip.difficulty != TripDifficulty.UNKNOWN)
            when (trip.difficulty) {
                TripDifficulty.EASY -> itemDifficultyIcon.setImageResource(R.drawable.trip_difficulty_easy)
                TripDifficulty.MEDIUM -> itemDifficultyIcon.setImageResource(R.drawable.trip_difficulty_medium)
                TripDifficulty.HARD -> itemDifficultyIcon.setImageResource(R.drawable.trip_difficulty_hard)
                else -> {}
            }
        }
        name.itemLocationInfo.setDistance(state.distanceToTrip)
        trip.getCategoryPhoto(ImageSize.MEDIUM).load(name.tripDetailCategoryImage).loadInto(name.tripDetailCategoryImage)
        view.findViewById<TextView>(R.id.trip_description).text = state.description
        // The label of the places list is shown only when the trip has places.
        view.findViewById<View>(R.id.trip_places_label).setVisibilityBoolean(state.places.isNotEmpty())
        view.findViewById<PlaceList>(R.id.trip_places).submitList(state.places.toMutableList())
        renderPhotos(view, state)
    }

    private fun renderPhotos(view: View, state: TripContentViewState) {
        val container = view.findViewById<FrameLayout>(R.id.trip_photo_pager_container)
        container.setVisibilityBoolean(state.photos.isNotEmpty())
        // The container's visibility follows every state, but a pager is built only when the
        // container holds none. If a first state brings three photos and a later one five, the
        // pager keeps the three. A pager restored with the fragment is also kept.
        if (state.photos.isEmpty() || childFragmentManager.findFragmentById(container.id) != null) return
        val pager = PagerBuilder().setPlaceholder(R.drawable.no_photo).setScrollable(true, 5000L).build()
        pager.load(state.photos)
        childFragmentManager.beginTransaction().replace(container.id, pager).commit()
    }
}
