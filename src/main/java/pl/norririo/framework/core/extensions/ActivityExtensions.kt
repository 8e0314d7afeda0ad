package pl.norririo.framework.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts an activity that fades in over the current one.
 */
fun Context.startWithDefaultAnimation(intent: Intent) {
    startActivity(intent)
    (this as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
