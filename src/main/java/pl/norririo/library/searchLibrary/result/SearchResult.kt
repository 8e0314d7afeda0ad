package pl.norririo.library.searchLibrary.result

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * One thing that a search found, as a result row shows it.
 */
interface SearchResult {
    @get:DrawableRes
    val icon: Int

    fun getTitle(context: Context): String

    fun getSubtitle(context: Context): String
}
