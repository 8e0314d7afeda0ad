/*
 * Lists the trips of the audio category. onViewCreated sets up the list and the bottom bar, and
 * observes the TripListViewModel state to refill the list and switch the empty text. It then calls
 * loadAudioguideItems with ApplicationSettings.AUDIO_CATEGORY_ID. Tapping a row opens that trip's
 * audio guide through the activity's navigation.
 */
package pl.norririo.treespot.featureAudioGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureAudioGuide.databinding.FragmentAudioguideIntroBinding
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager

/**
 * The trips that have an audio guide (the audio category's trips); a tapped one opens its guide.
 */
class AudioguideListFragment : Fragment() {

    /**
     * Inflated with the fragment's own layoutInflater; onCreateView hands out its root.
     */
    private val viewBinding by lazyFragment {
        FragmentAudioguideIntroBinding.inflate(layoutInflater)
    }

    /**
     * Koin's viewModel() scopes it to this fragment, not to a navigation graph as the trip list
     * screen does, so it is not shared with other screens.
     */
    private val viewModel: TripListViewModel by viewModel()
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.initialize(TripViewHolderManager(), LinearLayoutManager(requireContext()))
        // The row's id goes to openAudioGuide, so a tap leads to the audio guide rather than the
        // trip detail.
        viewBinding.recyclerView.onRowClickedListener { appNavigationProvider.appNavigation.openAudioGuide(it.id) }
        // Opens the drawer only when the context is a DrawerMenuView; otherwise the tap does
        // nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        prepareColor(viewBinding.bottomAppBar)
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { viewState ->
            viewBinding.recyclerView.submitList(viewState.trips.toMutableList())
            // Needs both a successful load and no trips, so a failure with an empty list does not
            // show the empty text.
            viewBinding.emptyList.setVisibilityBoolean(viewState.showSuccess && viewState.trips.isEmpty())
        }
        // Called on every view creation, after the observer is attached.
        viewModel.loadAudioguideItems(ApplicationSettings.AUDIO_CATEGORY_ID)
    }
}
