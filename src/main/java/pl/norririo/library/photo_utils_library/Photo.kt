package pl.norririo.library.photo_utils_library

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.io.File

/**
 * Where a picture comes from.
 */
sealed class Photo {
    data class Resource(@DrawableRes val resId: Int) : Photo()

    /**
     * A picture at an address; a file of the device is read from its path.
     */
    data class Url(val url: String) : Photo()

    fun load(context: Context) = PhotoRequest(context, this)
}

/**
 * Puts a photo into an image view; the placeholder is shown when the photo cannot be read.
 */
class PhotoRequest(private val context: Context, private val photo: Photo) {
    @DrawableRes
    private var placeholder: Int? = null

    fun addPlaceholder(@DrawableRes resId: Int) = apply { placeholder = resId }

    fun loadInto(imageView: ImageView) {
        when (photo) {
            is Photo.Resource -> imageView.setImageResource(photo.resId)
            is Photo.Url -> {
                val file = File(photo.url.removePrefix("file://"))
                val bitmap = if (file.isFile) BitmapFactory.decodeFile(file.path) else null
                when {
                    bitmap != null -> imageView.setImageBitmap(bitmap)
                    placeholder != null -> imageView.setImageResource(placeholder!!)
                    else -> imageView.setImageDrawable(null)
                }
            }
        }
    }
}
