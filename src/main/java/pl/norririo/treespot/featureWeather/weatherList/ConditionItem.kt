/*
 * Pairs each weather condition with the string resource for its label and the drawable for its
 * icon. ConditionItem carries one such condition together with its value, already formatted for
 * display.
 */
package pl.norririo.treespot.featureWeather.weatherList

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.norririo.treespot.featureWeather.R

/**
 * WIND_SPEED and WIND_DIRECTION share one icon, so only the label tells those two rows apart.
 */
enum class ConditionType(@StringRes val textId: Int, @DrawableRes val iconId: Int) {
    PRESSURE(R.string.weather_pressure, R.drawable.weather_condition_pressure),
    CLOUDINESS(R.string.weather_cloudiness, R.drawable.weather_condition_cloudiness),
    HUMIDITY(R.string.weather_humidity, R.drawable.weather_condition_humidity),
    RAIN(R.string.weather_rain, R.drawable.weather_condition_rain),
    WIND_SPEED(R.string.weather_wind_speed, R.drawable.weather_condition_wind),
    SNOW(R.string.weather_snow, R.drawable.weather_condition_snow),
    WIND_DIRECTION(R.string.weather_wind_direction, R.drawable.weather_condition_wind)
}

/** One condition of the chosen hour and its value as shown, e.g. "1013 hPa". */
data class ConditionItem(val type: ConditionType, val value: String)
