package pl.norririo.treespot.commonQr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.github.coneys.coroutinePermission.CoroutinePermissions
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.treespot.guideCommon.code.TreespotCode

/**
 * The QR finder: the back camera's preview, each frame searched for a QR code. An item's code
 * starts the opener given to [start] with the code's extras, as a start with that code does; any
 * other text is shown on the screen and the search goes on.
 */
class QrFinderActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {
    internal var camera: Camera? = null
    /** Set while a frame is decoded; frames arriving meanwhile are skipped. */
    private var decoding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_finder)
        findViewById<SurfaceView>(R.id.qr_preview).holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        lifecycleScope.launchWhenCreated {
            if (CoroutinePermissions.instance.requestCamera()) {
                val info = Camera.CameraInfo().also { Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, it) }
                camera = Camera.open().apply {
                    // The back camera's sensor turned to the display's rotation
                    setDisplayOrientation((info.orientation - windowManager.defaultDisplay.rotation * 90 + 360) % 360)
                    setPreviewDisplay(holder)
                    setPreviewCallback(this@QrFinderActivity)
                    startPreview()
                }
            } else {
                Toast.makeText(this@QrFinderActivity, R.string.qr_require_camera, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.setPreviewCallback(null)
        camera?.release()
        camera = null
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (decoding) return
        decoding = true
        val size = camera.parameters.previewSize
        lifecycleScope.launch {
            val text = withContext(Dispatchers.Default) { decode(data, size.width, size.height) }
            when (val code = text?.let { TreespotCode.from(it) }) {
                is TreespotCode.Id -> {
                    val opener = Intent().setClassName(this@QrFinderActivity, intent.getStringExtra(OPENER)!!)
                    startActivity(opener.putExtras(code.toBundle()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
                is TreespotCode.Url -> {
                    findViewById<TextView>(R.id.qr_text).text = code.url
                    decoding = false
                }
                null -> decoding = false
            }
        }
    }

    /** The text of a QR code in an NV21 preview frame (its luminance comes first), or null. */
    private fun decode(frame: ByteArray, width: Int, height: Int): String? = try {
        val luminance = PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(luminance))).text
    } catch (e: ReaderException) {
        null
    }

    companion object {
        private const val OPENER = "qr_opener"

        /** Opens the finder; an item's code found there starts [opener] with that code's extras. */
        fun start(context: Context, opener: Class<out Activity>) {
            context.startActivity(Intent(context, QrFinderActivity::class.java).putExtra(OPENER, opener.name))
        }
    }
}
