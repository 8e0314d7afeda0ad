package pl.norririo.framework.core.decorators

/**
 * Wraps an HTML fragment in a page whose style the calls before build() set.
 */
class WebViewDecorator {
    private val styles = mutableListOf<String>()
    private val fontFaces = mutableListOf<String>()

    fun removeHorizontalScroll() = apply { styles.add("overflow-x: hidden; word-wrap: break-word;") }

    fun setTextAligment(alignment: String) = apply { styles.add("text-align: $alignment;") }

    fun setFont(path: String, name: String) = apply {
        fontFaces.add("@font-face { font-family: '$name'; src: url('$path'); }")
        styles.add("font-family: '$name';")
    }

    fun setFontColor(color: String) = apply { styles.add("color: $color;") }

    fun setFontSize(size: String) = apply { styles.add("font-size: $size;") }

    /** [space] is the extra space between lines, in px. */
    fun setLineSpace(space: Int) = apply { styles.add("line-height: calc(1em + ${space}px);") }

    fun build(content: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>${fontFaces.joinToString(" ")} body { ${styles.joinToString(" ")} } img { max-width: 100%; }</style>" +
            "</head><body>$content</body></html>"
}
