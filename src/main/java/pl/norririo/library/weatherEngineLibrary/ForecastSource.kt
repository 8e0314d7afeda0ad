/*
 * Fetches an Open-Meteo forecast for a location and turns each hourly entry into a Weather, paired
 * with the sunrise and sunset of its day. The URL asks for times in Unix seconds, so hours and day
 * starts compare as plain numbers.
 */
package pl.norririo.library.weatherEngineLibrary

import kotlin.time.Duration.Companion.seconds
import org.json.JSONObject
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * The hourly forecast for a place from the Open-Meteo forecast API. Throws when it cannot be
 * fetched or read.
 */
class ForecastSource {

    fun getForecast(location: LatLngAlt): List<Weather> {
        // Locale.US keeps a dot as the decimal sign whatever the device locale; four decimals is
        // about 11 m of latitude.
        val url = FORECAST_URL.format(java.util.Locale.US, location.latitude, location.longitude)
        // A reply without one of the requested keys or arrays makes the JSON getters throw
        // JSONException.
        return parse(JSONObject(ServerSetting.resolve(url).readText()))
    }

    private fun parse(json: JSONObject): List<Weather> {
        val hourly = json.getJSONObject("hourly")
        val daily = json.getJSONObject("daily")
        val days = daily.getJSONArray("time")
        val times = hourly.getJSONArray("time")
        // Every hourly array is read at the same index i as time, so each must be at least as long
        // as time.
        return (0 until times.length()).map { i ->
            val time = times.getLong(i)
            // The day of this hour: the last day that starts at or before it.
            val day = (0 until days.length()).lastOrNull { days.getLong(it) <= time }
            // With day starts 1000 and 87400, hour 90000 gets day 1; an hour before 1000 gets a
            // null sunrise and sunset.
            Weather(
                time = time.seconds,
                temperature = Math.round(hourly.getJSONArray("temperature_2m").getDouble(i)).toInt(),
                pressure = Math.round(hourly.getJSONArray("pressure_msl").getDouble(i)).toInt(),
                cloudiness = hourly.getJSONArray("cloud_cover").getInt(i),
                humidity = hourly.getJSONArray("relative_humidity_2m").getInt(i),
                rain = hourly.getJSONArray("rain").getDouble(i),
                // Open-Meteo gives snowfall in cm
                snow = hourly.getJSONArray("snowfall").getDouble(i) * 10,
                windSpeed = Math.round(hourly.getJSONArray("wind_speed_10m").getDouble(i)).toInt(),
                windAngle = hourly.getJSONArray("wind_direction_10m").getInt(i),
                code = hourly.getJSONArray("weather_code").getInt(i),
                sunrise = day?.let { daily.getJSONArray("sunrise").getLong(it).seconds },
                sunset = day?.let { daily.getJSONArray("sunset").getLong(it).seconds }
            )
        }
    }

    companion object {
        /**
         * The first %.4f takes the latitude and the second the longitude; timezone=auto sets the
         * days by the location's own time zone.
         */
        const val FORECAST_URL = "https://api.open-meteo.com/v1/forecast?latitude=%.4f&longitude=%.4f" +
            "&hourly=temperature_2m,relative_humidity_2m,pressure_msl,cloud_cover,rain,snowfall,weather_code," +
            "wind_speed_10m,wind_direction_10m&daily=sunrise,sunset&timeformat=unixtime&timezone=auto"
    }
}
