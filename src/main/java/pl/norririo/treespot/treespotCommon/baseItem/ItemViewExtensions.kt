package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * Shows the item's photo in [size]; [default] stands in when it has none or it cannot be read.
 */
fun loadItemImage(entity: Photographed, imageView: ImageView, default: Photo, size: ImageSize) {
    entity.getPhoto(size, default).load(imageView.context).apply {
        if (default is Photo.Resource) addPlaceholder(default.resId)
    }.loadInto(imageView)
}

fun loadItemName(entity: Named, textView: TextView) {
    textView.text = entity.name
}
