package pl.norririo.treespot.treespotCommon.baseItem

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * An item with a photo; default stands in for an item that has none.
 */
interface Photographed {
    fun getPhoto(size: ImageSize, default: Photo): Photo
}
