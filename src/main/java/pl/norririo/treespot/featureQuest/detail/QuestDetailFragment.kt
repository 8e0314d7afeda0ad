/*
 * Shows one quest's details and actions, driven by a QuestDetailViewModel shared across the
 * quest_detail_feature navigation graph. Observers are registered once the view state is restored.
 * Each onResume asks the view model to load the quest whose id comes from the arguments, and
 * renderViewState then draws success, loading or error. A successful render rebuilds the shortcut
 * row first and then sets the progress label and main button from QuestProgress, and that order
 * matters because getResetLayout reads the row's last child. Reset goes through ResetQuestDialog,
 * whose callback is attached in onAttachFragment, while finishing a quest or the summary actions
 * navigate to the summary destination.
 */
package pl.norririo.treespot.featureQuest.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.navigation.koinNavGraphViewModel as navGraphViewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.treespot_quest_framework.extensions.putQuestId as putQuestIdRaw
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.commonUi.shortcut.Shortcut
import pl.norririo.treespot.commonUi.shortcut.ShortcutView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentQuestDetailBinding
import pl.norririo.treespot.featureQuest.game.QuestFinishedListener
import pl.norririo.treespot.featureQuest.game.QuestGameActivity
import pl.norririo.treespot.questCommon.game.QuestPasswordManager
import pl.norririo.treespot.questCommon.quest.QuestDetail
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.getQuestId
import pl.norririo.treespot.questCommon.quest.putQuestId
import pl.norririo.treespot.questCommon.quest.QuestProgress
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class QuestDetailFragment : Fragment() {

    /**
     * The binding is created lazily from the fragment's own layoutInflater, not the inflater
     * passed to onCreateView.
     */
    private val viewBinding by lazyFragment { FragmentQuestDetailBinding.inflate(layoutInflater) }

    /**
     * Scoping the Koin view model to the R.id.quest_detail_feature graph means fragments in that
     * graph get the same instance.
     */
    private val viewModel by navGraphViewModel<QuestDetailViewModel>(R.id.quest_detail_feature)

    /**
     * With no arguments or no stored id, this falls back to QuestId(-1), and that value is still
     * passed to loadQuest and reloadQuest.
     */
    private val questId get() = arguments?.getQuestId() ?: QuestId(-1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded and the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Observers use viewLifecycleOwner, so they are tied to the current view and are
        // registered again for each newly created view.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.userDistance.observeSkipNull(viewLifecycleOwner) { distance ->
            if (distance != null) {
                viewBinding.itemLocationInfo.showView()
                viewBinding.itemLocationInfo.distance = distance
            } else {
                viewBinding.itemLocationInfo.hideView()
            }
        }
        // An event from the game triggers navigation to the summary with PLAY_FANFARE set to true;
        // the summary shortcut and the diploma button navigate to the same action without that
        // flag.
        QuestFinishedListener.questFinishedEvent.observeEvent(viewLifecycleOwner) {
            val args = Bundle().apply {
                putQuestId(it)
                putBoolean("PLAY_FANFARE", true)
            }
            findNavController().navigate(
                R.id.action_questDetailFragment2_to_feature_quest_summary, args
            )
        }
        viewBinding.downloadMultimediaButton.onClick {
            // Reloads the quest that onResume loads.
            viewModel.reloadQuest(questId)
        }
        prepareBottomAppBar()
    }

    /**
     * Loaded each time the detail comes to the front, so progress made in the game shows.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadQuest(questId)
    }

    private fun prepareBottomAppBar() {
        // The navigation icon opens the drawer only when the hosting context implements
        // DrawerMenuView; otherwise the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()

    }

    internal fun renderViewState(viewState: QuestDetailViewState) {
        // Branch order decides ties: success needs a non-null questDetail, so showSuccess=true
        // with questDetail=null falls through, and with showLoading=true it renders loading. A
        // state matching no branch leaves the screen unchanged.
        when {
            viewState.showSuccess && viewState.questDetail != null -> renderSuccess(
                viewState.questDetail,
                viewState.isQuestReadyToPlay
            )
            viewState.showLoading -> renderLoading()
            viewState.showError -> renderError()
        }
    }

    /**
     * Only the spinner is hidden, so any content from an earlier successful render stays on
     * screen.
     */
    private fun renderError() {
        viewBinding.questDetailProgress.hideView()
    }

    private fun renderLoading() {
        viewBinding.questDetailProgress.showView()
    }

    private fun renderSuccess(questDetail: QuestDetail, isQuestReadyToPlay: Boolean) {
        viewBinding.questDetailProgress.hideView()
        renderActionButtons(questDetail)

        viewBinding.questName.text = questDetail.name

        questDetail.description.loadToTextView(viewBinding.questDescription)

        // If the quest has no large image, AppConstants.noPhoto is used instead. The same photo
        // object is reused by the click handler, so the gallery opens the image shown here.
        val photo = questDetail.getPhoto(ImageSize.LARGE, AppConstants.noPhoto)

        photo
            .load(requireContext())
            .addPlaceholder(R.drawable.no_photo)
            .loadInto(viewBinding.questPhoto)
        viewBinding.questPhoto.onClick {
            startGallery(listOf(PhotoWithDescription(photo)))
        }

        viewBinding.itemQuestInfo.questDuration.text = questDetail.duration.toStringMinute()
        loadQuestAttributes(questDetail)

        // The multimedia-required layout holds the download button, which calls reloadQuest when
        // the quest is not ready to play.
        if (isQuestReadyToPlay) {
            viewBinding.multimediaRequiredLayout.hideView()
        } else {
            viewBinding.multimediaRequiredLayout.showView()
        }

        // This must run after renderActionButtons, because getResetLayout reads infoLayout's last
        // child, which exists only once the shortcuts have been added.
        renderQuestState(questDetail)
    }

    private fun renderActionButtons(questDetail: QuestDetail) {
        // Every successful render reaches this, including each onResume reload, so clearing first
        // keeps the shortcuts from being added twice.
        viewBinding.infoLayout.removeAllViews()

        val shortcuts = mutableListOf(
            Shortcut(
                R.string.navigate_to_place,
                Photo.Resource(R.drawable.ic_navigate)
            ) {
                navigateByGoogleMaps(questDetail.position)
            },
            Shortcut(R.string.reset, Photo.Resource(R.drawable.ic_refresh)) {
                // The dialog receives only the quest id here; its reset action is connected in
                // onAttachFragment.
                ResetQuestDialog().apply {
                    arguments = Bundle().apply {
                        putQuestId(questDetail.id)
                    }
                }.show(childFragmentManager, "resetDialog")
            }
        )
        // The summary shortcut exists only for finished quests and is appended after reset.
        if (questDetail.progress is QuestProgress.Finished) {
            shortcuts += Shortcut(
                R.string.summary,
                Photo.Resource(R.drawable.ic_finished_games)
            ) {
                val args = Bundle().apply {
                    putQuestId(questDetail.id)
                }
                findNavController().navigate(
                    R.id.action_questDetailFragment2_to_feature_quest_summary, args
                )
            }
        }
        // Views are added in list order: navigate, reset, then summary when the quest is finished.
        shortcuts.map { ShortcutView(requireContext(), it) }.forEach(viewBinding.infoLayout::addView)
    }

    private fun navigateByGoogleMaps(destination: LatLngAlt) {
        requireContext().startGoogleMapNavigation(destination)
    }

    private fun renderQuestState(questDetail: QuestDetail) {
        when (val progress = questDetail.progress) {
            // Unknown hides only the progress label; the action button and reset shortcut keep
            // whatever state an earlier render gave them.
            QuestProgress.Unknown -> {
                viewBinding.questProgress.hideView()
            }
            QuestProgress.NotStarted -> {
                viewBinding.questProgress.showView()
                viewBinding.questProgress.text = getString(R.string.msg_new)
                getResetLayout()?.hideView()

                viewBinding.actionButton.text = getString(R.string.start)
                viewBinding.actionButton.showView()
                viewBinding.actionButton.onClick {
                    // The game starts only when the fragment has arguments. The raw id is written
                    // with the framework putQuestId alias, not the QuestId-based putQuestId used
                    // for navigation.
                    if (arguments != null) {
                        val args = Bundle().putQuestIdRaw(questDetail.id.rawValue)
                        requireContext().startWithBundle(args, QuestGameActivity::class.java)
                    }
                }
            }
            is QuestProgress.Started -> {
                viewBinding.questProgress.showView()
                viewBinding.questProgress.text = getString(R.string.in_progress)
                getResetLayout()?.showView()

                viewBinding.actionButton.text = getString(R.string.msg_continue)
                viewBinding.actionButton.showView()

                viewBinding.actionButton.onClick {
                    if (arguments != null) {
                        val args = Bundle().putQuestIdRaw(questDetail.id.rawValue)
                        requireContext().startWithBundle(args, QuestGameActivity::class.java)
                    }
                }
            }
            is QuestProgress.Finished -> {
                viewBinding.questProgress.showView()
                viewBinding.questProgress.text = getString(R.string.finished)
                getResetLayout()?.showView()

                viewBinding.actionButton.text = getString(R.string.diploma)

                // The diploma button is visible only when QuestPasswordManager reports the
                // finished progress's password as filled, but its click handler is set either way.
                if (QuestPasswordManager.isPasswordFilled(progress.password).not()) {
                    viewBinding.actionButton.hideView()
                } else {
                    viewBinding.actionButton.showView()
                }
                viewBinding.actionButton.onClick {
                    val args = Bundle().apply {
                        putQuestId(questDetail.id)
                    }
                    findNavController().navigate(
                        R.id.action_questDetailFragment2_to_feature_quest_summary, args
                    )
                }
            }
        }
    }

    private fun getResetLayout(): View? {
        // ViewGroup.getChildAt returns null for an out-of-range index, so an empty row yields
        // null. For NotStarted and Started quests, the last child is the reset shortcut.
        return viewBinding.infoLayout.getChildAt(viewBinding.infoLayout.childCount - 1)
    }

    private fun loadQuestAttributes(entity: QuestDetail) {
        // Length is shown only for a positive distance; for example, 0 metres hides the field.
        if (entity.distance.inMeters > 0) {
            viewBinding.itemQuestInfo.questLength.text = entity.distance.toStringKmMetres()
            viewBinding.itemQuestInfo.questLength.showView()
        } else {
            viewBinding.itemQuestInfo.questLength.hideView()
        }

        // The check uses whole seconds, so a 500 ms duration truncates to 0 and hides the field,
        // while 90 s is shown.
        if (entity.duration.inWholeSeconds > 0) {
            viewBinding.itemQuestInfo.questDuration.text = entity.duration.toStringMinute()
            viewBinding.itemQuestInfo.questDuration.showView()
        } else {
            viewBinding.itemQuestInfo.questDuration.hideView()
        }
    }

    internal fun startGallery(images: List<PhotoWithDescription>) {
        GalleryScreen(images).show(requireContext())
    }

    /**
     * This runs for each child fragment that attaches, including a ResetQuestDialog the system
     * restores after recreation, so the reset callback stays connected. The value the dialog
     * passes is forwarded to resetQuest.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ResetQuestDialog) {
            childFragment.setOnResetClick {
                viewModel.resetQuest(it)
            }
        }
    }
}
