package pl.norririo.framework.core_treespot_framework.webView

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps url's pages in the web view and shows errorView when the page itself cannot be loaded.
 */
class DefaultWebViewClient(private val errorView: View, private val url: String) : WebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame || request.url.toString() == url) errorView.visibility = View.VISIBLE
    }
}
