/*
 * Holds shared constants: the fallback photo for missing images and the map tile URL template with
 * its key.
 */
package pl.norririo.treespot.commonModel.configuration

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.R

object AppConstants {

    val noPhoto = Photo.Resource(R.drawable.no_photo)
    val mapTileKey = "app-raster-tile-url"
    /**
     * Declared var so it can be replaced at runtime; {z}/{x}/{y} are the usual tile zoom and
     * coordinates.
     */
    var mapTileUrl = "http://tiles.example:8091/styles/basic-preview/{z}/{x}/{y}@2x.png"
}
