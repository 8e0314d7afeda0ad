/*
 * Data for a quest's detail screen, including an HTML description.
 */
package pl.norririo.treespot.questCommon.quest

import android.widget.TextView
import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.setHtml
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * A quest's description, written in HTML.
 */
class QuestDescription(val html: String) {
    /**
     * Rendering is handed to the setHtml extension.
     */
    fun loadToTextView(textView: TextView) = textView.setHtml(html)
}

/**
 * Carries what Quest carries plus a description; it implements neither IdentifiableEntity nor
 * Named.
 */
data class QuestDetail(
    val id: QuestId,
    val name: String,
    val description: QuestDescription,
    val photo: String?,
    val position: LatLngAlt,
    val duration: Duration,
    val distance: Distance,
    val progress: QuestProgress
) : Photographed {
    /**
     * Same rule as Quest: the size is ignored, the path is wrapped as Photo.Url, and default is
     * returned when there is none.
     */
    override fun getPhoto(size: ImageSize, default: Photo): Photo = photo?.let { Photo.Url(it) } ?: default
}
