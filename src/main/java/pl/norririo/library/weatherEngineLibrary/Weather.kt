package pl.norririo.library.weatherEngineLibrary

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlin.time.Duration
import pl.norririo.library.weatherEngineLibrary.translator.DescriptionType
import pl.norririo.treespot.featureWeather.R

/**
 * The weather at one time: [time], [sunrise] and [sunset] since the epoch; temperature in °C,
 * pressure in hPa, cloudiness and humidity in %, rain and snow in mm, wind speed in km/h and the
 * direction the wind blows from in degrees; [code] is the WMO weather code.
 */
data class Weather(
    val time: Duration,
    val temperature: Int,
    val pressure: Int,
    val cloudiness: Int,
    val humidity: Int,
    val rain: Double,
    val snow: Double,
    val windSpeed: Int,
    val windAngle: Int,
    val code: Int,
    val sunrise: Duration?,
    val sunset: Duration?
) {
    private val condition: Condition
        get() = when (code) {
            0 -> Condition.CLEAR
            1, 2 -> Condition.PARTLY_CLOUDY
            3 -> Condition.OVERCAST
            45, 48 -> Condition.FOG
            in 51..67, in 80..82 -> Condition.RAIN
            in 71..77, 85, 86 -> Condition.SNOW
            in 95..99 -> Condition.THUNDERSTORM
            else -> Condition.OVERCAST
        }

    fun getDescription(context: Context): String = context.getString(condition.description)

    fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, condition.icon)

    /**
     * The direction the wind blows from, one of eight.
     */
    fun getWindAngleDescription(context: Context, type: DescriptionType): String {
        val index = Math.floorMod(Math.round(windAngle / 45.0).toInt(), 8)
        return context.resources.getStringArray(
            if (type == DescriptionType.SHORT) R.array.weather_lib_wind_short else R.array.weather_lib_wind_long
        )[index]
    }

    private enum class Condition(val description: Int, val icon: Int) {
        CLEAR(R.string.weather_lib_clear, R.drawable.weather_lib_clear),
        PARTLY_CLOUDY(R.string.weather_lib_partly_cloudy, R.drawable.weather_lib_partly_cloudy),
        OVERCAST(R.string.weather_lib_overcast, R.drawable.weather_lib_overcast),
        FOG(R.string.weather_lib_fog, R.drawable.weather_lib_fog),
        RAIN(R.string.weather_lib_rain, R.drawable.weather_lib_rain),
        SNOW(R.string.weather_lib_snow, R.drawable.weather_lib_snow),
        THUNDERSTORM(R.string.weather_lib_thunderstorm, R.drawable.weather_lib_thunderstorm)
    }
}
