/*
 * Hosts the audio guide screen. It starts the location service when the view state is restored and
 * stops it in onDestroy. Both view models are scoped to the feature_audio_guide navigation graph,
 * so other destinations in that graph share them. Events from newAudioEffect navigate to the audio
 * dialog with the item id. The reset and new-audio dialogs are child fragments whose callbacks are
 * set in onAttachFragment, and these callbacks act on the view models using the active trip id
 * from AudioGuidePreferences.
 */
package pl.norririo.treespot.featureAudioGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.audio_manager_library.service.AudioGuideLocationService
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureAudioGuide.databinding.FragmentAudioguideBinding
import pl.norririo.treespot.featureAudioGuide.dialog.NewAudioDialog
import pl.norririo.treespot.featureAudioGuide.dialog.ResetDialog
import pl.norririo.treespot.featureAudioGuide.list.AudioGuideListViewModel
import pl.norririo.treespot.featureAudioGuide.moduleConfiguration.AudioGuideSettings
import pl.norririo.treespot.guideCommon.item.putItemId

class AudioGuideFragment : Fragment() {

    /**
     * The binding is inflated only on first access, from the fragment's layoutInflater.
     */
    private val viewBinding by lazyFragment {
        FragmentAudioguideBinding.inflate(layoutInflater)
    }

    /**
     * A graph-scoped instance lives as long as the feature_audio_guide back stack entry, not just
     * this fragment.
     */
    private val audioGuideStreamingViewModel: AudioGuideStreamingViewModel by navGraphViewModels(
        R.id.feature_audio_guide
    )

    private val audioGuideViewModel: AudioGuideListViewModel by navGraphViewModels(
        R.id.feature_audio_guide
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is ignored, and the binding's root is returned as the view.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs on every view state restore, using the order type from AudioGuideSettings. It
        // is paired with stopService in onDestroy.
        AudioGuideLocationService.startService(
            requireContext(),
            AudioGuideSettings.audioGuideOrderType
        )

        // Each emitted effect opens the audio dialog with the effect's item id stored in a new
        // Bundle.
        audioGuideStreamingViewModel.newAudioEffect.observeEvent(this) {
            findNavController().navigate(
                R.id.action_audioGuideFragment_to_feature_audio_dialog,
                Bundle().putItemId(it.itemId),
            )
        }

        // Loads the streaming state for the trip id currently stored in preferences.
        audioGuideStreamingViewModel.load(AudioGuidePreferences.activeTripId)

        // On each insets dispatch, the content's bottom margin is set to the bottom bar's measured
        // height so the bar does not cover the content. If the bar has not been measured yet, the
        // margin is 0. The insets are returned unchanged.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            val height = viewBinding.bottomAppBar.measuredHeight
            val margin = viewBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            margin.bottomMargin = height
            viewBinding.contentLayout.layoutParams = margin
            insets
        }

        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // The drawer opens only when the hosting context implements DrawerMenuView. Otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        with(viewBinding.bottomAppBar) {
            prepareColor(this)
            menu.apply {
                findItem(R.id.app_bar_reset).setOnMenuItemClickListener {
                    // Showing the dialog through childFragmentManager makes it a child fragment,
                    // so onAttachFragment gets to set its callback. Returning true marks the click
                    // as handled.
                    ResetDialog().show(childFragmentManager, "RESET_AUDIO_GUIDE_DIALOG")
                    true
                }
            }
        }
    }

    /**
     * Callbacks are set each time a child attaches, so a dialog restored after recreation gets
     * fresh lambdas tied to the current view models.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is ResetDialog -> {
                // A reset clears the history for the active trip, then resets the streaming view
                // model's state.
                childFragment.resetAudioGuide = {
                    audioGuideViewModel.resetAudioGuideHistory(AudioGuidePreferences.activeTripId)
                    audioGuideStreamingViewModel.resetState()
                }
            }
            is NewAudioDialog -> {
                childFragment.playNewAudio = {
                    audioGuideStreamingViewModel.startListening()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location service is stopped with the activity as its context.
        AudioGuideLocationService.stopService(requireActivity())
    }
}
