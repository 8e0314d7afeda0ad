package pl.norririo.treespot.coretreespotbridge.webView

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * For HTML content loaded into a web view: a link the user follows opens outside the app (in the
 * browser, mail or phone app), and errorView, when given, shows when the page cannot be loaded.
 */
class CustomWebViewClient(private val context: Context, private val errorView: View?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: android.webkit.WebResourceError) {
        if (request.isForMainFrame) errorView?.visibility = View.VISIBLE
    }
}
