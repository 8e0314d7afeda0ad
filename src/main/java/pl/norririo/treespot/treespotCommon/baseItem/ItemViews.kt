/*
 * Helpers that put an item's photo or name into a view.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

fun loadItemImage(
    entity: Photographed,
    imageView: ImageView,
    default: Photo = AppConstants.noPhoto,
    size: ImageSize = ImageSize.MEDIUM
) {
    // When the default is a resource photo, it is also set as the placeholder shown while the real
    // photo loads.
    entity.getPhoto(size, default).load(imageView).apply {
        (default as? Photo.Resource)?.let { addPlaceholder(it.resId) }
    }.loadInto(imageView)
}

fun loadItemName(entity: Named, textView: TextView) {
    // The name is set as it is, with no formatting.
    textView.text = entity.name
}
