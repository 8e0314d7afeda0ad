/*
 * Hosts the app's screens in a NavHostFragment. On a fresh start it navigates to the destination
 * id stored in its intent extras, first stepping into each nested graph that contains it. Its
 * screens navigate through InsideActivityAppNav on the same controller. The drawer is closed
 * whenever the destination changes or another activity is started.
 */
package pl.norririo.treespot.dabrowagornicza.navigation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.treespot.dabrowagornicza.ui.drawer.DrawerView
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonQr.QrFinderActivity
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.InsideActivityAppNav
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity

/**
 * Hosts the app's screens in its navigation graph and opens the destination it was started with,
 * giving it the same extras; its screens navigate inside it. The drawer closes when it navigates.
 */
class AppActivity : AppCompatActivity(), AppNavigationProvider, DrawerMenuView {

    /**
     * Looked up from the fragment manager on every access instead of being cached, so it works
     * only after setContentView has added the NavHostFragment.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /**
     * Lazy, so the controller is first looked up when DrawerView receives this navigation in
     * onCreate, after setContentView.
     */
    override val appNavigation: AppNavigation by lazy { InsideActivityAppNav(navController, this) { QrFinderActivity.start(this, IntroActivity::class.java) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        DrawerView(appNavigation, this).initClicks(findViewById(R.id.drawer))
        navController.addOnDestinationChangedListener { _, _, _ -> closeMenu() }
        // Only on a fresh start: after recreation the NavController restores its own back stack,
        // and navigating again would push the destination a second time.
        if (savedInstanceState == null) {
            intent.extras?.getNavigationDestination()?.let { destination ->
                // A destination inside a feature's graph is reached through the graphs around it.
                navController.graph.graphsTo(destination)?.forEach { navController.navigate(it.id) }
                navController.navigate(destination, intent.extras)
            }
        }
    }

    override fun openMenu() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
        closeMenu()
    }

    private fun closeMenu() = findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START, false)

    /**
     * Depth-first search below this graph. It returns an empty list when the destination is a
     * direct child, the chain of nested graphs leading down to it, or null when it is nowhere
     * below. For example, with destination D inside graph A inside this graph, it returns [A];
     * this graph itself is never in the list.
     */
    private fun NavGraph.graphsTo(destination: Int): List<NavGraph>? {
        for (node in this) {
            if (node.id == destination) return listOf()
            if (node is NavGraph) node.graphsTo(destination)?.let { return listOf(node) + it }
        }
        return null
    }
}
