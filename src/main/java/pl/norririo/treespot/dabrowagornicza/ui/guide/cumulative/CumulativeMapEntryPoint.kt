/*
 * Packs a CumulativeMapPolicy and the cumulative map's navigation destination into one Bundle and
 * starts AppActivity with it as extras, so the activity opens that destination with the policy at
 * hand.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.cumulative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.putNavigationDestination
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.putCumulativeMapPolicy

/**
 * Opens the cumulative map, which shows what the policy loads.
 */
class CumulativeMapEntryPoint(private val context: Context) {
    fun startWithPolicy(policy: CumulativeMapPolicy) {
        // Each helper returns a Bundle, which lets the two extras chain in one expression.
        val extras = Bundle().putCumulativeMapPolicy(policy).putNavigationDestination(R.id.feature_cumulative_map)
        context.startWithDefaultAnimation(Intent(context, AppActivity::class.java).putExtras(extras))
    }
}
