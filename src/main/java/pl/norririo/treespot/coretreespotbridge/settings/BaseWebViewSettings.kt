package pl.norririo.treespot.coretreespotbridge.settings

/**
 * The font that the guide's HTML content is shown in.
 */
abstract class BaseWebViewSettings {
    abstract val WEB_VIEW_FONT: String
    abstract val WEB_VIEW_FONT_PATH: String
    abstract val WEB_VIEW_FONT_SIZE: String
    abstract val WEB_VIEW_FONT_COLOR: String
    abstract val WEB_VIEW_FONT_SPACING: Int
}
