package pl.norririo.library.panorama_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RawRes
import java.util.concurrent.Executors
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.library.panorama_view.model.Marker
import pl.norririo.library.panorama_view.viewer.cloudCreator.BaseCloudCreator
import pl.norririo.library.photo_utils_library.Photo
import kotlin.math.abs

/**
 * Shows an equirectangular panorama (its width is 360°, its height 180°) through a window of
 * [FIELD_OF_VIEW] degrees, drawn on the canvas; dragging turns the view. Markers are pins over
 * the image; tapping one shows its cloud, and tapping the cloud calls the cloud click listener.
 */
class PanoramaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The mesh a GL viewer wraps the image on; this viewer projects the image itself, so it only
     * keeps the resource id.
     */
    @RawRes
    var objectResource: Int = 0
        private set

    private var bitmap: Bitmap? = null
    private var cloudCreator: BaseCloudCreator? = null
    private var northOffset = 0f
    private var markers: List<Marker> = emptyList()
    private val pins = mutableMapOf<Marker, View>()
    private var cloud: Pair<Marker, View>? = null
    private var onCloudClick: ((Marker) -> Unit)? = null

    /**
     * The panorama's horizontal angle (from its left edge) at the centre of the view.
     */
    var yaw = 0f
        private set
    private var lastTouchX = 0f
    private val source = Rect()
    private val target = Rect()

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.BLACK)
    }

    fun setObjectResource(@RawRes resource: Int) {
        objectResource = resource
    }

    /**
     * Loads the image off the main thread (an address from the panorama pack's file of its name,
     * if downloaded) and tells [listener] how it went; until then the view stays black with its
     * markers.
     */
    fun setImage(photo: Photo, cloudCreator: BaseCloudCreator, listener: StatusListener) {
        this.cloudCreator = cloudCreator
        executor.execute {
            val loaded = runCatching {
                when (photo) {
                    is Photo.Url -> TreespotApplication.fileSettings.openDownloadedOrFetched(FileType.PANORAMA, photo.url).use { BitmapFactory.decodeStream(it) }
                    is Photo.Resource -> BitmapFactory.decodeResource(resources, photo.resId)
                }
            }.getOrNull()
            mainHandler.post {
                if (loaded == null) {
                    listener.onError()
                } else {
                    bitmap = loaded
                    invalidate()
                    listener.onSuccess(BitmapDrawable(resources, loaded))
                }
            }
        }
    }

    /**
     * Puts [markers] on the panorama, whose horizontal angle [northOffset] faces north, and turns
     * the view to north.
     */
    fun setMarkers(northOffset: Float, markers: List<Marker>) {
        this.northOffset = northOffset
        this.markers = markers
        pins.values.forEach { removeView(it) }
        pins.clear()
        hideCloud()
        markers.forEach { marker ->
            val pin = View(context).apply {
                contentDescription = marker.name
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#E65100"))
                    setStroke(dp(2), Color.WHITE)
                }
                setOnClickListener { showCloud(marker) }
            }
            addView(pin, LayoutParams(dp(PIN_SIZE), dp(PIN_SIZE)))
            pins[marker] = pin
        }
        yaw = northOffset
        placeMarkers()
    }

    fun setOnCloudClick(listener: (Marker) -> Unit) {
        onCloudClick = listener
    }

    /**
     * Turns the view to the panorama's horizontal angle [degrees].
     */
    fun turnTo(degrees: Float) {
        yaw = ((degrees % 360) + 360) % 360
        placeMarkers()
        invalidate()
    }

    private fun showCloud(marker: Marker) {
        hideCloud()
        val view = (cloudCreator ?: BaseCloudCreator(context)).createCloud(marker, this)
        view.setOnClickListener { onCloudClick?.invoke(marker) }
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        cloud = marker to view
        placeMarkers()
    }

    private fun hideCloud() {
        cloud?.let { removeView(it.second) }
        cloud = null
    }

    private val verticalFieldOfView: Float
        get() = if (width == 0) FIELD_OF_VIEW else FIELD_OF_VIEW * height / width

    /**
     * Where [marker] is on screen, or null when it is outside the view.
     */
    private fun screenPosition(marker: Marker): Pair<Float, Float>? {
        if (width == 0 || height == 0) return null
        // The signed angle from the view's centre to the marker, within [-180, 180)
        val offset = ((marker.x + northOffset - yaw) % 360 + 540) % 360 - 180
        if (abs(offset) >= FIELD_OF_VIEW / 2 || abs(marker.y) >= verticalFieldOfView / 2) return null
        return width / 2f + offset * width / FIELD_OF_VIEW to height / 2f - marker.y * height / verticalFieldOfView
    }

    private fun placeMarkers() {
        pins.forEach { (marker, pin) ->
            val position = screenPosition(marker)
            pin.visibility = if (position == null) View.GONE else View.VISIBLE
            position?.let { (x, y) ->
                pin.translationX = x - dp(PIN_SIZE) / 2f
                pin.translationY = y - dp(PIN_SIZE) / 2f
            }
        }
        cloud?.let { (marker, view) ->
            val position = screenPosition(marker)
            view.visibility = if (position == null) View.GONE else View.VISIBLE
            position?.let { (x, y) ->
                view.translationX = x - view.width / 2f
                view.translationY = y - dp(PIN_SIZE) - view.height
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        placeMarkers()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = bitmap ?: return
        // Image pixels per degree in both directions
        val perDegreeX = image.width / 360f
        val perDegreeY = image.height / 180f
        val top = ((90 - verticalFieldOfView / 2) * perDegreeY).toInt()
        val bottom = ((90 + verticalFieldOfView / 2) * perDegreeY).toInt()
        val start = yaw - FIELD_OF_VIEW / 2
        // The window may cross the image's seam: draw the part before it and the part after it
        var drawn = 0f
        var angle = ((start % 360) + 360) % 360
        while (drawn < FIELD_OF_VIEW) {
            val span = minOf(FIELD_OF_VIEW - drawn, 360 - angle)
            source.set((angle * perDegreeX).toInt(), top, ((angle + span) * perDegreeX).toInt(), bottom)
            target.set((drawn * width / FIELD_OF_VIEW).toInt(), 0, ((drawn + span) * width / FIELD_OF_VIEW).toInt(), height)
            canvas.drawBitmap(image, source, target, null)
            drawn += span
            angle = 0f
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                hideCloud()
            }
            MotionEvent.ACTION_MOVE -> {
                if (width > 0) turnTo(yaw - (event.x - lastTouchX) * FIELD_OF_VIEW / width)
                lastTouchX = event.x
            }
        }
        return true
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    companion object {
        const val FIELD_OF_VIEW = 90f
        private const val PIN_SIZE = 24
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
