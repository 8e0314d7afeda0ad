package pl.norririo.treespot.dabrowagornicza.ui.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity

/** Opens a screen as the intro's menu does: through its AppNavigation, then the AppActivity it starts. */
fun startFromIntro(open: (OutsideActivityAppNav) -> Unit): ActivityController<AppActivity> {
    val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
    open(OutsideActivityAppNav(intro) {})
    return Robolectric.buildActivity(AppActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
}

/** Every visible text under view, in layout order. */
fun Activity.shownTexts(view: View = window.decorView): List<String> = when {
    !view.isShown -> listOf()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> listOf()
}

/** Lays the window out at 480 × 2000 px, so lists bind the rows that fit. */
fun Activity.layOut() = window.decorView.run {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 2000)
}

fun Activity.waitUntil(condition: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("condition not reached; shown: ${shownTexts()}")
}

/** Waits until text is shown, then clicks the nearest clickable view holding it. */
fun Activity.clickText(text: String) {
    waitUntil { layOut(); text in shownTexts() }
    generateSequence(findShown(window.decorView, text)) { it.parent as? View }
        .first { it.hasOnClickListeners() || it.isClickable }.performClick()
    ShadowLooper.idleMainLooper()
}

private fun findShown(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShown(view.getChildAt(it), text) }
    else -> null
}
