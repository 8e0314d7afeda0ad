package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * One kind of item the cumulative map loads, narrowed by a modifier (all of that kind for null).
 */
sealed class CumulativeMapLoadPolicy : Parcelable {
    abstract val modifier: ItemModifier?

    @Parcelize
    data class Trip(override val modifier: ItemModifier?) : CumulativeMapLoadPolicy()

    @Parcelize
    data class Places(override val modifier: ItemModifier?) : CumulativeMapLoadPolicy()

    @Parcelize
    data class Events(override val modifier: ItemModifier?) : CumulativeMapLoadPolicy()
}
