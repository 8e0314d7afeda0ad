/*
 * Reloads a single ImageView in a full-screen dialog with each photo in turn. The index lives
 * inside show, so each call starts again from the first photo.
 */
package pl.norririo.treespot.treespotCommon.gallery

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import pl.norririo.library.photo_utils_library.Photo

data class PhotoWithDescription(val photo: Photo, val description: String = "")

/**
 * Shows the photos full screen, one after another: a tap moves to the next, the last one closes.
 */
class GalleryScreen(private val images: List<PhotoWithDescription>) {
    fun show(context: Context) {
        // With no photos, no dialog is opened.
        if (images.isEmpty()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        var index = 0
        fun showCurrent() {
            images[index].photo.load(context).loadInto(imageView)
            // The description becomes the image's content description, which is empty by default.
            imageView.contentDescription = images[index].description
        }
        imageView.setOnClickListener {
            // The index grows before the check, so a tap on the last photo closes the dialog
            // instead of reading past the list.
            if (++index < images.size) showCurrent() else dialog.dismiss()
        }
        showCurrent()
        dialog.setContentView(imageView)
        dialog.show()
    }
}
