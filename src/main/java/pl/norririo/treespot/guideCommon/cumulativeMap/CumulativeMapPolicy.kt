package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the cumulative map shows, loaded in the order given, and where its camera goes.
 */
@Parcelize
data class CumulativeMapPolicy(
    val animatePolicy: CumulativeMapAnimatePolicy,
    val loadPolicies: List<CumulativeMapLoadPolicy>
) : Parcelable {
    constructor(animatePolicy: CumulativeMapAnimatePolicy, loadPolicy: CumulativeMapLoadPolicy) :
        this(animatePolicy, listOf(loadPolicy))

    companion object {
        /**
         * Every trip and every place, the camera fitted to the route network with the given padding.
         */
        fun createDefault(padding: Int) = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToRouteNetwork(padding, false),
            listOf(CumulativeMapLoadPolicy.Trip(null), CumulativeMapLoadPolicy.Places(null))
        )
    }
}
