/*
 * Collects the scroll settings and copies them onto a new ItemPager on every build call, so one
 * builder can make several pagers.
 */
package pl.norririo.library.photopager

class ItemBuilder {
    private var scrollable = false
    private var scrollInterval = 0L

    fun setScrollable(scrollable: Boolean, scrollInterval: Long) = apply {
        this.scrollable = scrollable
        this.scrollInterval = scrollInterval
    }

    fun build() = ItemPager().also {
        it.scrollable = scrollable
        it.scrollInterval = scrollInterval
    }
}
