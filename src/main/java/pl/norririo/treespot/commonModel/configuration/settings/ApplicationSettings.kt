/*
 * Gives the framework's AbstractApplicationSettings this app's concrete values: content category
 * and article ids, external page addresses, and overrides that plug in the WebViewSettings,
 * DatabaseSettings and RouterSettings objects plus map camera, placeholder, marker icon and photo
 * size defaults.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import com.google.android.gms.maps.model.LatLng

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.commonModel.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object ApplicationSettings : AbstractApplicationSettings() {

    const val NEWS_CATEGORY_ID = 170
    const val POLICE_COMMUNITY_CATEGORY_ID = 190
    const val TRIP_CATEGORY_ID = 164
    const val PARK_TRIP_CATEGORY_ID = 184
    const val PARK_PLACE_CATEGORY_ID = 176
    const val PARK_NATURE_CATEGORY_ID = 185
    const val TRIPS_IN_PARK_CATEGORY_ID = 181
    const val PARK_HISTORY_ARTICLE_ID = 3542
    const val AUDIO_CATEGORY_ID = 189
    /**
     * Unlike the single-id constants above, these park place categories are grouped as one list,
     * kept in the order written.
     */
    val PARK_PLACE_CATEGORIES = listOf(187, 186, 177, 179)
    const val THUNDERSTORM_RADAR_URL = "http://www.stacjameteo.eu/detektory_eu/dabrowagornicza.php"
    const val AIR_URL = "https://atmopolis.pl/dynamic_map/dabrowa.html"
    const val METEO_STATION_URL = "http://meteo24.nazwa.pl/meteo/dabrowa_gornicza/gauges.htm"

    /**
     * These three overrides point at singleton objects, so every reader shares the same settings
     * instances.
     */
    override val webViewSettings: BaseWebViewSettings = WebViewSettings
    override val databaseSettings: AbstractDatabaseSettings = DatabaseSettings
    override val routerSettings: AbstractRouterSettings = RouterSettings
    /**
     * Coordinates paired with the float 6f, which the framework reads as its base camera update.
     */
    override val baseCameraUpdateIngredients = Pair(LatLng(50.056911, 19.932790), 6f)
    /**
     * Same drawable that AppConstants.noPhoto wraps, so placeholders and missing photos look the
     * same.
     */
    override val placeHolderDrawable: Int = R.drawable.no_photo
    override val menuDefaultDirection: Int = 1
    override val audioMarkerIcon: AudioMarkerIcon = AudioMarkerIcon.Icon(R.drawable.marker_audio_icon)
    override val photoSize: ImageSize = ImageSize.XLARGE
}
