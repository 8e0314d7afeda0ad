package pl.norririo.framework.treespot_quest_framework.client

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the quest page's calls (quest://success, quest://fail, quest://prompt?…) to [onQuestCall]
 * instead of loading them; other addresses load as usual.
 */
class QuestWebViewClient(private val onQuestCall: (Uri) -> Unit) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.scheme != "quest") return false
        onQuestCall(request.url)
        return true
    }
}
