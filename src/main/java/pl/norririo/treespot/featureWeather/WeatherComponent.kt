/*
 * Registers the weather view model with Koin, built with a new ForecastSource each time Koin
 * creates it. The other component hooks do nothing, and no background tasks are returned.
 */
package pl.norririo.treespot.featureWeather

import android.app.Application
import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.library.weatherEngineLibrary.ForecastSource

/**
 * Weather: the forecast screen's view model.
 */
class WeatherComponent : ApplicationComponent {
    override fun getModules(): List<Module> = listOf(module {
        viewModel { WeatherViewModel(ForecastSource()) }
    })

    override fun onDatabaseManagerCreation(application: Application, url: String) {}

    override suspend fun onDatabaseCreation() {}

    override fun initStartTasks(bundle: Bundle?) {}

    /**
     * The list is empty whatever the extras hold.
     */
    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = listOf()
}
