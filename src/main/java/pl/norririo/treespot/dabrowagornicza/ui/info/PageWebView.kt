/*
 * Renders guide HTML in a WebView. It installs CustomWebViewClient, wraps the content with
 * WebViewDecorator using the app-wide webViewSettings font, colour, size and spacing, and loads
 * the result as an HTML string.
 */
package pl.norririo.treespot.dabrowagornicza.ui.info

import android.webkit.WebView
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.coretreespotbridge.webView.CustomWebViewClient

/**
 * Shows a page's HTML content in the guide's font; its links open outside the app.
 */
fun WebView.showPageContent(content: String) {
    val settings = ApplicationSettings.webViewSettings
    // Set again on every call, so any client installed earlier is replaced.
    webViewClient = CustomWebViewClient(context, null)
    this.settings.defaultTextEncodingName = "utf-8"
    val html = WebViewDecorator()
        .removeHorizontalScroll()
        .setTextAligment("left")
        .setFont(settings.WEB_VIEW_FONT_PATH, settings.WEB_VIEW_FONT)
        .setFontColor(settings.WEB_VIEW_FONT_COLOR)
        .setFontSize(settings.WEB_VIEW_FONT_SIZE)
        .setLineSpace(settings.WEB_VIEW_FONT_SPACING)
        .build(content)
    // With a null base URL, relative links and resources in the content resolve against
    // about:blank.
    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}
