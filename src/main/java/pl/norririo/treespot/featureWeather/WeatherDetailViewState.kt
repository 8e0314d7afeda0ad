/*
 * One screen state of the forecast: loading, an error with its failure, or success with the
 * weather list.
 */
package pl.norririo.treespot.featureWeather

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Weather

data class WeatherDetailViewState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val showSuccess: Boolean = false,
    val weatherList: List<Weather> = listOf()
)
