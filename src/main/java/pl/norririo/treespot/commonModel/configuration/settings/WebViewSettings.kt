/*
 * Sets the font family, bundled font file, size, spacing and text colour that web views use,
 * overriding BaseWebViewSettings.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object WebViewSettings : BaseWebViewSettings() {
    override val WEB_VIEW_FONT: String = "Poppins_regular"
    override val WEB_VIEW_FONT_PATH: String = "file:///android_res/font/font_regular.ttf"
    override val WEB_VIEW_FONT_SIZE: String = "14px"
    override val WEB_VIEW_FONT_SPACING: Int = 12
    override val WEB_VIEW_FONT_COLOR: String = "#212121"
}
