/*
 * Stores a CumulativeMapPolicy in a Bundle under one key and reads it back, giving null when it is
 * absent.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Bundle

private const val CUMULATIVE_MAP_POLICY = "cumulative_map_policy"

fun Bundle.putCumulativeMapPolicy(policy: CumulativeMapPolicy) = apply { putParcelable(CUMULATIVE_MAP_POLICY, policy) }

fun Bundle.getCumulativeMapPolicy(): CumulativeMapPolicy? = getParcelable(CUMULATIVE_MAP_POLICY)
