/*
 * Holds one guide page for a screen. loadPage starts a coroutine in the view model's scope, reads
 * the page from PageRepository and publishes the result, or null, through pageData.
 */
package pl.norririo.treespot.dabrowagornicza.ui.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.guideCommon.page.Page
import pl.norririo.treespot.guideCommon.page.PageRepository

/**
 * Loads the guide page of a slug once; pageData gets it, or null when it cannot be read.
 */
class PageViewModel(private val repository: PageRepository) : BaseCoroutineViewModel() {
    /**
     * loadPage always passes it the key "loadPage", whatever the slug, so every call shares the
     * same key.
     */
    private val functionBlock = LoggingFunctionBlock()
    private val mutablePageData = MutableLiveData<Page?>()
    val pageData: LiveData<Page?> = mutablePageData

    fun loadPage(slug: String) {
        functionBlock.executeOnce("loadPage") {
            launch {
                // runCatching turns a failed read into a printed stack trace and a published null
                // instead of an exception in the coroutine.
                mutablePageData.changeValue(runCatching { repository.getPage(slug) }.onFailure { it.printStackTrace() }.getOrNull())
            }
        }
    }
}
