package pl.norririo.framework.core_treespot_framework.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents

/**
 * Shows layoutId while the components' databases are created and the start tasks run, then hands
 * over with the extras the app was started with.
 */
abstract class AbstractSplashActivity : AppCompatActivity() {
    abstract val layoutId: Int

    abstract suspend fun initStartTasks(savedInstanceState: Bundle?)

    abstract suspend fun onFinished(bundle: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        lifecycleScope.launch {
            ApplicationComponents.components.forEach { it.onDatabaseCreation() }
            initStartTasks(savedInstanceState)
            onFinished(intent.extras)
        }
    }
}
