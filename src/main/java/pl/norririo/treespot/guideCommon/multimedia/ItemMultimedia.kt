package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * A file attached to a guide item. role says what the item uses it for (e.g. "photo", its list
 * photo); multimedia without a role belongs to the item's gallery.
 */
sealed class ItemMultimedia {
    abstract val url: String
    abstract val role: String?
    abstract val description: String?

    sealed class ScaledPhoto : ItemMultimedia() {
        /**
         * The guide serves one size of each photo.
         */
        fun get(size: ImageSize): Photo = Photo.Url(url)

        fun getWithDescription(size: ImageSize) = PhotoWithDescription(get(size), description.orEmpty())

        data class Image(
            override val url: String,
            override val role: String?,
            override val description: String?
        ) : ScaledPhoto()
    }

    data class Sound(
        override val url: String,
        override val role: String?,
        override val description: String?
    ) : ItemMultimedia()
}

/**
 * The multimedia without a role: the item's gallery.
 */
fun List<ItemMultimedia>.filterNoRole(): List<ItemMultimedia> = filter { it.role == null }
