package pl.norririo.library.weatherEngineLibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random
import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * Falling rain or snow over the weather screen: [setEmissionRate] drops per frame area when the
 * weather has rain or snow, nothing otherwise.
 */
class WeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var weather: Weather? = null
    private var emissionRate = 0f
    private val rainPaint = Paint().apply { color = 0x990D47A1.toInt(); strokeWidth = 3f }
    private val snowPaint = Paint().apply { color = 0xCCFFFFFF.toInt() }

    /** What falls: snow when it snows, else rain when it rains. */
    private val precipitation: String?
        get() = weather?.let { if (it.snow > 0.001) "snow" else if (it.rain > 0.001) "rain" else null }

    fun setWeather(weather: Weather) {
        this.weather = weather
        invalidate()
    }

    fun setEmissionRate(rate: Float) {
        emissionRate = rate
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val kind = precipitation ?: return
        val random = Random(weather.hashCode())
        repeat(emissionRate.toInt()) {
            val x = random.nextFloat() * width
            val y = random.nextFloat() * height
            if (kind == "snow") canvas.drawCircle(x, y, 4f, snowPaint) else canvas.drawLine(x, y, x - 4f, y + 16f, rainPaint)
        }
    }
}
