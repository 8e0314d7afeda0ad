/*
 * Collects an optional placeholder and the scroll settings, then copies them onto a new PhotoPager
 * on each build; unset values stay null, false and zero.
 */
package pl.norririo.library.photopager

import androidx.annotation.DrawableRes

class PagerBuilder {
    @DrawableRes
    private var placeholder: Int? = null
    private var scrollable = false
    private var scrollInterval = 0L

    fun setPlaceholder(@DrawableRes placeholder: Int) = apply { this.placeholder = placeholder }

    fun setScrollable(scrollable: Boolean, scrollInterval: Long) = apply {
        this.scrollable = scrollable
        this.scrollInterval = scrollInterval
    }

    fun build() = PhotoPager().also {
        it.placeholder = placeholder
        it.scrollable = scrollable
        it.scrollInterval = scrollInterval
    }
}
