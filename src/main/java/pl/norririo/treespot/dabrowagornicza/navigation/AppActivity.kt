package pl.norririo.treespot.dabrowagornicza.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Hosts the app's screens in its navigation graph and opens the destination it was started with,
 * giving it the same extras.
 */
class AppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        if (savedInstanceState == null) {
            intent.extras?.getNavigationDestination()?.let { navController.navigate(it, intent.extras) }
        }
    }
}
