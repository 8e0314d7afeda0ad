package pl.norririo.treespot.dabrowagornicza.ui.guide.event.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentEventDetailBinding
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideUi.event.list.datesText

/**
 * One event: its name, dates and description.
 */
class EventDetailFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentEventDetailBinding.inflate(layoutInflater) }

    private val viewModel: EventDetailViewModel by createViewModelLazy(
        EventDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_event_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.bottomAppBar.run {
            setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            prepareColor()
        }
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.loadEvent(requireArguments().getItemId()!!)
    }

    private fun renderViewState(viewState: EventDetailViewState) {
        viewBinding.eventDetailProgress.setVisibilityBoolean(viewState.isLoading)
        val detail = viewState.eventDetail ?: return
        viewBinding.titleLayout.eventName.text = detail.event.name
        viewBinding.titleLayout.eventDates.text = detail.event.datesText()
        viewBinding.eventDescription.text = detail.description.orEmpty()
    }
}
