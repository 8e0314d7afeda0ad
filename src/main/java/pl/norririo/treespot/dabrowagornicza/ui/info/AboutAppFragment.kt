/*
 * Shows the app version and one guide page. onViewCreated writes the version text at once,
 * subscribes to the page view model, and then asks it to load the page named by the slug argument.
 * Each page that arrives is rendered into the web view by showPageContent.
 */
package pl.norririo.treespot.dabrowagornicza.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.guide.extensions.getSlug
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentAboutAppBinding

/**
 * About the app: its version and the guide page of the slug in its arguments ("app-info").
 */
class AboutAppFragment : Fragment() {
    /**
     * Inflated with the fragment's own layoutInflater, not the inflater passed to onCreateView,
     * which only returns this root.
     */
    private val viewBinding by lazyFragment { FragmentAboutAppBinding.inflate(layoutInflater) }
    /**
     * Scoped to this fragment's own viewModelStore, so each instance of the screen holds its own
     * page.
     */
    private val viewModel: PageViewModel by createViewModelLazy(PageViewModel::class, { viewModelStore }, { KoinViewModelFactory(null, null) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.appVersion.text = getString(R.string.about_app_version, Core.APP_VERSION)
        viewModel.pageData.observeSkipNull(viewLifecycleOwner) { viewBinding.appWebView.showPageContent(it.content) }
        // Without a slug argument no load is started and the web view gets no content.
        requireArguments().getSlug()?.let(viewModel::loadPage)
    }
}
