/*
 * Shows a weather forecast for a fixed location. When the view state is restored, it sets up a
 * two-column condition grid and a scaling day carousel, observes the view model's state and asks
 * it to load; renderView then switches between progress, error with retry, and success. On
 * success, the carousel's current day drives prepareWeatherView, which fills the text, icon and
 * condition grid and fades the cloud and sunlight layers. The adapters are lateinit and are
 * created before the observer is registered, since every success render uses them.
 */
package pl.norririo.treespot.featureWeather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlin.time.Duration
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.library.weatherEngineLibrary.translator.DescriptionType
import pl.norririo.treespot.featureWeather.databinding.FragmentWeatherBinding
import pl.norririo.treespot.featureWeather.weatherList.BaseItemHolder
import pl.norririo.treespot.featureWeather.weatherList.ConditionAdapter
import pl.norririo.treespot.featureWeather.weatherList.ConditionItem
import pl.norririo.treespot.featureWeather.weatherList.ConditionType
import pl.norririo.treespot.featureWeather.weatherList.DayAdapter

class WeatherFragment : Fragment() {

    /**
     * Scoped to the feature_weather navigation graph, so fragments in that graph share one
     * WeatherViewModel.
     */
    private val viewModel by navGraphViewModel<WeatherViewModel>(R.id.feature_weather)
    private val viewBinding by lazyFragment { FragmentWeatherBinding.inflate(layoutInflater) }
    lateinit var dayAdapter: DayAdapter
    lateinit var conditionAdapter: ConditionAdapter
    private var onItemChanged: ((RecyclerView.ViewHolder?, Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewBinding.conditions.layoutManager = GridLayoutManager(requireContext(), 2)
        conditionAdapter = ConditionAdapter(
            requireContext(),
            object : BaseItemHolder.OnItemClickListener<ConditionItem> {
                override fun onItemClick(item: ConditionItem) {
                    toast(getString(item.type.textId))
                }
            })
        viewBinding.conditions.adapter = conditionAdapter
        dayAdapter = DayAdapter(requireContext())

        viewBinding.items.setSlideOnFling(true)
        viewBinding.items.adapter = dayAdapter
        viewBinding.items.setItemTransformer(ScaleTransformer.Builder().setMaxScale(1.3f).build())

        // Registered only after both adapters exist, because showSuccess and prepareWeatherView
        // read these lateinit fields.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        // The same coordinates go to load and to retry, so a retry repeats the original request.
        val location = LatLngAlt.create(50.056754, 19.932806)
        viewModel.load(location)
        viewBinding.tryAgainButton.onClick { viewModel.retry(location) }
    }

    private fun renderView(viewState: WeatherDetailViewState) {
        // Branches are checked in order: loading wins over error and error wins over success. A
        // state matching none leaves the views as they are, and an error also needs a non-null
        // requestFailure.
        when {
            viewState.isLoading -> showLoading()
            viewState.showError && viewState.requestFailure != null -> showError()
            viewState.showSuccess -> showSuccess(viewState.weatherList)
        }
    }

    private fun showLoading() {
        viewBinding.weatherDetailProgress.showView()
        viewBinding.errorText.hideView()
        viewBinding.tryAgainButton.hideView()
    }

    private fun showError() {
        viewBinding.weatherDetailProgress.hideView()
        viewBinding.errorText.showView()
        viewBinding.tryAgainButton.showView()
    }

    private fun showSuccess(weatherList: List<Weather>) {
        viewBinding.weatherDetailProgress.hideView()
        viewBinding.errorText.hideView()
        viewBinding.tryAgainButton.hideView()

        dayAdapter.setData(weatherList)
        // The day the carousel settles on drives the temperature, condition grid and background
        // layers; the listener of an earlier list goes.
        onItemChanged?.let(viewBinding.items::removeItemChangedListener)
        // The lambda captures this weatherList, so the position it receives indexes the list just
        // given to dayAdapter; a listener left over from an earlier list would index the wrong
        // data.
        onItemChanged = { viewHolder: RecyclerView.ViewHolder?, position: Int ->
            prepareWeatherView(weatherList[position])
        }.also(viewBinding.items::addOnItemChangedListener)
    }

    private fun prepareWeatherView(weather: Weather) {
        viewBinding.temperature.text =
            getString(R.string.weather_lib_temperature, weather.temperature)
        viewBinding.description.text = weather.getDescription(requireContext())
        viewBinding.icon.setImageDrawable(weather.getIcon(requireContext()))
        // Grid order is pressure, cloudiness, humidity, rain, wind speed, snow, wind direction,
        // giving five to seven items since rain and snow are optional.
        val items = arrayListOf<ConditionItem>()
        items.add(
            ConditionItem(
                ConditionType.PRESSURE,
                getString(R.string.weather_lib_pressure, weather.pressure)
            )
        )
        items.add(
            ConditionItem(
                ConditionType.CLOUDINESS,
                getString(R.string.weather_lib_percent, weather.cloudiness)
            )
        )
        items.add(
            ConditionItem(
                ConditionType.HUMIDITY,
                getString(R.string.weather_lib_percent, weather.humidity)
            )
        )
        // Amounts of 0.001 or less are left out; larger ones are shown with two decimals, for
        // example 1.256 becomes 1.26.
        if (weather.rain > 0.001) {
            items.add(
                ConditionItem(
                    ConditionType.RAIN,
                    getString(R.string.weather_lib_mm, String.format("%.2f", weather.rain))
                )
            )
        }
        items.add(
            ConditionItem(
                ConditionType.WIND_SPEED,
                getString(R.string.weather_lib_km_h, weather.windSpeed)
            )
        )
        if (weather.snow > 0.001) {
            items.add(
                ConditionItem(
                    ConditionType.SNOW, getString(
                        R.string.weather_lib_mm, String.format("%.2f",
                            weather.snow)
                    )
                )
            )
        }
        items.add(
            ConditionItem(
                ConditionType.WIND_DIRECTION,
                weather.getWindAngleDescription(requireContext(), DescriptionType.SHORT)
            )
        )

        conditionAdapter.setData(items)

        prepareCloudView(weather.cloudiness)
        prepareSunLight(weather.time, weather.sunrise, weather.sunset, weather.cloudiness)
        viewBinding.weatherView.setWeather(weather)
        viewBinding.weatherView.setEmissionRate(50f)
    }

    // Sunlight peaks halfway between sunrise and sunset and is dimmed by cloud cover
    private fun prepareSunLight(
        weatherTime: Duration,
        sunriseTime: Duration?,
        sunsetTime: Duration?,
        cloudiness: Int
    ) {
        // Without both sunrise and sunset no position in the day can be worked out, so the layer
        // fades out.
        if (sunriseTime == null || sunsetTime == null) {
            viewBinding.sunlight.animate().setDuration(800)
                .alpha(0f)
            return
        }
        // Comparisons are strict, so exactly at sunrise or sunset counts as night. If sunset
        // equals sunrise the division below gives NaN or infinity, but isDaytime is then false and
        // the value is not used.
        val isDaytime = sunriseTime < weatherTime && weatherTime < sunsetTime
        val daylightDuration = sunsetTime - sunriseTime
        val timeFromSunriseToCurrentTime = weatherTime - sunriseTime
        // 0 at sunrise and 1 at sunset; values outside 0..1 occur only at night, when the layer is
        // faded out anyway.
        val daylightFactor =
            timeFromSunriseToCurrentTime.inWholeMilliseconds.toDouble() / daylightDuration.inWholeMilliseconds
        // Rises linearly to 1 at midday and back to 0: sunrise 6:00, sunset 18:00 and time 9:00
        // give daylightFactor 0.25 and sunlightFactor 0.5.
        val sunlightFactor = if (daylightFactor < 0.5) {
            (daylightFactor * 2)
        } else {
            (1 - daylightFactor) * 2
        }
        // Cloudiness is a percentage: 0 keeps full sunlight and 100 removes it. With 40 the factor
        // is 0.6, so the 9:00 example above ends at alpha 0.3.
        val cloudinessFactor = (100 - cloudiness) / 100.0
        if (!isDaytime) {
            viewBinding.sunlight.animate().setDuration(800)
                .alpha(0f)
        } else {
            viewBinding.sunlight.animate().setDuration(800)
                .alpha((sunlightFactor * cloudinessFactor).toFloat())
        }
    }

    private fun prepareCloudView(cloudiness: Int) {
        // The two layers stack: clouds1 fades in over 0–50 percent and clouds2 over 50–100.
        // Cloudiness 30 gives clouds1 0.6 and clouds2 0; 80 gives clouds1 1 and clouds2 0.6.
        if (cloudiness < 50) {
            viewBinding.clouds1.animate().setDuration(800)
                .alpha((cloudiness * 2.0 / 100.0).toFloat())
            viewBinding.clouds2.animate().setDuration(800).alpha(0f)
        } else {
            viewBinding.clouds1.animate().setDuration(800).alpha(1f)
            viewBinding.clouds2.animate().setDuration(800)
                .alpha(((cloudiness - 50.0) * 2.0 / 100.0).toFloat())
        }
    }
}
