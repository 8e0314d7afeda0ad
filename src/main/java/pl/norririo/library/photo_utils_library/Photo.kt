package pl.norririo.library.photo_utils_library

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.util.concurrent.Executors
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType

/**
 * Where a picture comes from.
 */
sealed class Photo {
    data class Resource(@DrawableRes val resId: Int) : Photo()

    data class Url(val url: String) : Photo()

    fun load(context: Context) = Loader(this)

    fun load(view: View) = load(view.context)

    /**
     * Puts a photo into an image view: a resource at once, an address's picture once it has been
     * read from the photo pack's file of its name or else fetched, with the placeholder shown until
     * then and kept if the fetch fails.
     */
    class Loader(private val photo: Photo) {
        @DrawableRes
        private var placeholder: Int? = null

        fun addPlaceholder(@DrawableRes placeholder: Int) = apply { this.placeholder = placeholder }

        fun loadInto(imageView: ImageView) {
            when (photo) {
                is Resource -> imageView.setImageResource(photo.resId)
                is Url -> {
                    val url = photo.url
                    placeholder?.let { imageView.setImageResource(it) }
                    imageView.tag = url
                    executor.execute {
                        val bitmap = runCatching {
                            TreespotApplication.fileSettings.openDownloadedOrFetched(FileType.PHOTO, url).use { BitmapFactory.decodeStream(it) }
                        }.getOrNull() ?: return@execute
                        mainHandler.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
                    }
                }
            }
        }
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(2)
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
