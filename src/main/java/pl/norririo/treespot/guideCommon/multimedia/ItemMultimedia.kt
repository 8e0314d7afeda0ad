package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription
import pl.norririo.treespot.guideCommon.item.ItemId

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

        /**
         * A 360° photo (equirectangular) with what it shows: see [PanoramaContent].
         */
        data class Panorama(
            override val url: String,
            override val role: String?,
            override val description: String?,
            val panoramaContent: PanoramaContent?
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

/**
 * The places marked on a panorama. Angles are in degrees: [northOffset] is the panorama's
 * horizontal angle (from its left edge) that faces north.
 */
data class PanoramaContent(val northOffset: Double, val markers: List<PanoramaMarker>)

/**
 * A place on a panorama: [x] its bearing from north (0..360), [y] its elevation (-90..90, up is
 * positive), [itemId] the guide item it shows, if any.
 */
data class PanoramaMarker(val name: String, val x: Float, val y: Float, val itemId: ItemId?)
