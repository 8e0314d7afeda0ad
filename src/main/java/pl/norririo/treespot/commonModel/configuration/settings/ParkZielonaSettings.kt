/*
 * Fixes the park's map area and the ids of three of its places, gathering those ids in modelIds.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object ParkZielonaSettings {

    /**
     * LatLngBounds takes the south-west corner first, then the north-east one.
     */
    val parkBounds = LatLngBounds(
        LatLng(50.337500, 19.175900),
        LatLng(50.347900, 19.190300)
    )

    val fontanna_id: Int = 3556
    val krag_taneczny_id: Int = 3566
    val plac_zabaw_id: Int = 3553

    val modelIds = listOf(krag_taneczny_id, fontanna_id, plac_zabaw_id)
}
