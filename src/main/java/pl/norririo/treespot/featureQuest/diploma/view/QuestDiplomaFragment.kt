/*
 * Shows the diploma for a finished quest. When the view state is restored, it reads the quest id
 * from the arguments, subscribes to the view model's state and starts the view model; each state
 * with quest data fills in the photo, title, user name, score, percentage, time and hints. An
 * empty user name opens a dialog whose input goes back to the view model. The share button renders
 * the diploma frame to a bitmap, caches it under the file provider authority and opens a send
 * chooser.
 */
package pl.norririo.treespot.featureQuest.diploma.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.bitmap.saveToCache
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.units.duration.extensions.toStringColon
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setHtml
import pl.norririo.library.view_utils_library.toBitmap
import pl.norririo.library.view_utils_library.toLowerCase
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentGetDiplomaBinding
import pl.norririo.treespot.featureQuest.diploma.viewData.QuestDiplomaViewState
import pl.norririo.treespot.questCommon.quest.getQuestId
import kotlin.time.Duration

class QuestDiplomaFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentGetDiplomaBinding.inflate(layoutInflater) }
    /**
     * Scoped to the navigation graph with id feature_quest_diploma rather than to this fragment,
     * so the instance lives as long as that graph's back stack entry.
     */
    private val viewModel: QuestDiplomaViewModel by navGraphViewModels(R.id.feature_quest_diploma)
    /**
     * Passed to shareDiploma as the authority used when saving the cached image and building its
     * URI.
     */
    internal val fileProviderAuthority = "pl.norririo.treespot.dabrowagornicza"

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
        val id = arguments?.getQuestId()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed even
        // if the fragment instance survives.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.start(id)
        viewBinding.share.onClick {
            // Runs in the view's lifecycle scope, so a share still in progress is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated { shareDiploma(fileProviderAuthority) }
        }
        viewBinding.forUser.toLowerCase()
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    internal fun renderViewState(questDiplomaViewState: QuestDiplomaViewState) {
        // A state without quest data leaves every view unchanged.
        questDiplomaViewState.questData?.let {
            // AppConstants.noPhoto is given as the fallback, and the placeholder drawable shows
            // until loading finishes.
            val picture = it.questDetail.getPhoto(ImageSize.LARGE, AppConstants.noPhoto)
            picture.load(requireContext()).addPlaceholder(R.drawable.no_photo).loadInto(viewBinding.questPhoto)
            renderTitle(it.questTitle)
            renderUserName(it.userName)
            renderResult(it.questUserPoints, it.questTotalPoints)
            renderTotalTime(it.totalGameTime)
            renderUsedHints(it.usedHints)
        }
    }

    private fun renderTotalTime(totalGameTime: Duration) {
        viewBinding.durationScoreText.setText(totalGameTime.toStringColon())
    }

    private fun renderUserName(userName: String) {
        with(userName) {
            // A non-empty name is shown directly; otherwise the user is asked for one.
            if (isNotEmpty()) {
                viewBinding.diplomaName.setText(this)
            } else {
                MaterialDialog.Builder(requireContext())
                    .input("", "", false) { _, input -> viewModel.saveUserName(input.toString()) }
                    .title(getString(R.string.congratulations))
                    .content(getString(R.string.msg_quest_finished_enter_name_get_diploma))
                    .titleGravity(GravityEnum.CENTER)
                    .cancelListener { activity?.finish() }
                    .build()
                    .show()
            }
        }
    }

    private fun renderTitle(questName: String?) {
        with(viewBinding) {
            diplomaText.setHtml(getString(R.string.msg_quest_result, questName))
        }
    }

    private fun renderResult(userScore: Int, totalScore: Int) {
        with(viewBinding) {
            pointsScoreText.setText(StringBuilder().append(userScore).append("/").append(totalScore))
            // Converting to Double avoids integer division; for example, 7 of 9 points gives 77.7,
            // truncated to 77. A total of 0 yields NaN or Infinity, which toInt turns into 0 or
            // Int.MAX_VALUE.
            val percent = ((userScore / totalScore.toDouble()) * 100).toInt()
            pointsProgress.setProgress(percent)
            pointsPercent.setText(StringBuilder().append(percent).append("%"))
        }
    }

    private fun renderUsedHints(usedHints: Int) {
        viewBinding.hintsScoreText.setText(usedHints.toString())
    }

    // Renders the diploma frame to a cached image and shares it through the file provider.
    internal suspend fun shareDiploma(authority: String) {
        // Drawing the view to a bitmap and writing the file run on the IO dispatcher;
        // startActivity needs the Main dispatcher.
        withContext(DispatcherProvider.IO) {
            val uri = viewBinding.diplomaFrame.toBitmap().saveToCache(requireContext(), authority)
            withContext(DispatcherProvider.Main) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the cached image's content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
