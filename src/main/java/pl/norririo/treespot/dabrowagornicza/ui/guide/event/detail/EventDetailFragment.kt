/*
 * Takes the event's ItemId from the arguments, subscribes to EventDetailViewModel's state and
 * effects, then asks the view model to load the event. Each rendered state that has a detail fills
 * the texts. If the event names an objectId, the render also queries PlaceRepository for that
 * place by id to fill the related-places list. A tap on the info row goes through the view model,
 * which answers with an OpenCumulativeMap effect that the activity's navigation turns into the
 * map.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.event.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentEventDetailBinding
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideUi.event.list.datesText
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager

/**
 * One event: its name, dates and description, the row that shows it on the map and the place it
 * is held at.
 */
class EventDetailFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentEventDetailBinding.inflate(layoutInflater) }

    /**
     * Scoped to the feature_event_detail navigation graph, so it lives as long as that graph is on
     * the back stack.
     */
    private val viewModel: EventDetailViewModel by createViewModelLazy(
        EventDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_event_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    private val placeRepository: PlaceRepository by inject()
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.bottomAppBar.run {
            // Opens the drawer only when the context is a DrawerMenuView; otherwise the tap does
            // nothing.
            setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            prepareColor()
        }
        // An ItemId argument is required; without one this line throws.
        val itemId = requireArguments().getItemId()!!
        viewBinding.infoLayout.onClick { viewModel.navigateToCumulativeMap(itemId) }
        viewBinding.eventRelatedPlaces.initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.eventRelatedPlaces.onRowClickedListener { appNavigationProvider.appNavigation.openPlaceDetail(it.id) }
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.effectData.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                is EventDetailViewEffect.OpenCumulativeMap -> appNavigationProvider.appNavigation.openMap(effect.policy)
            }
        }
        // Requested on every view creation; the observers above are already in place to render the
        // result.
        viewModel.loadEvent(itemId)
    }

    private fun renderViewState(viewState: EventDetailViewState) {
        viewBinding.eventDetailProgress.setVisibilityBoolean(viewState.isLoading)
        // While no detail is present only the progress indicator changes, and the texts keep
        // whatever they showed.
        val detail = viewState.eventDetail ?: return
        viewBinding.titleLayout.eventName.text = detail.event.name
        viewBinding.titleLayout.eventDates.text = detail.event.datesText()
        viewBinding.eventDescription.text = detail.description.orEmpty()
        // An event with no objectId stops here, so the related-places list and its label keep
        // their current visibility.
        val placeId = detail.event.objectId ?: return
        // A new query is launched for every state that carries an event with an objectId, and it
        // is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val places = placeRepository.getPlaces(
                ItemSqlBuilder().withSimple().filterById { FilterOption.EQ(it, placeId.rawValue) }.buildSql()
            )
            viewBinding.eventRelatedPlaces.submitList(places.toMutableList())
            // An id that matches no place hides both the list and its label.
            viewBinding.eventRelatedPlaces.setVisibilityBoolean(places.isNotEmpty())
            viewBinding.eventRelatedPlacesLabel.setVisibilityBoolean(places.isNotEmpty())
        }
    }
}
