/*
 * Fetches a forecast for a location and publishes loading, success or failure states as LiveData.
 * load starts a fetch only while no state exists yet, and retry always starts one.
 */
package pl.norririo.treespot.featureWeather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.weatherEngineLibrary.ForecastSource

/**
 * The forecast for a place: loading, the forecast, or the failure with a retry.
 */
class WeatherViewModel(private val forecastSource: ForecastSource) : BaseCoroutineViewModel() {
    private val mutableViewStateLiveData = MutableLiveData<WeatherDetailViewState>()
    val viewStateLiveData: LiveData<WeatherDetailViewState> = mutableViewStateLiveData

    /** Loads once; a view that comes back keeps the state it had. */
    fun load(location: LatLngAlt) {
        if (mutableViewStateLiveData.value == null) retry(location)
    }

    fun retry(location: LatLngAlt) {
        // Set before the coroutine starts, so the loading state shows at once and a repeated load
        // call already sees a value.
        mutableViewStateLiveData.value = WeatherDetailViewState(isLoading = true)
        launch {
            mutableViewStateLiveData.value = try {
                // The request runs on the IO dispatcher; the state is written after withContext
                // returns.
                val forecast = withContext(DispatcherProvider.IO) { forecastSource.getForecast(location) }
                WeatherDetailViewState(showSuccess = true, weatherList = forecast)
            } catch (exception: Exception) {
                WeatherDetailViewState(showError = true, requestFailure = RequestFailure(exception))
            }
        }
    }
}
