// Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplication): a
// device's GL surface and native libraries are not here. The activity runs the listener's lifecycle
// as the backend does: create and resize once its view has a size, a render frame every 16 ms on the
// main thread while resumed, pause and resume with the activity, dispose when it is destroyed. Files
// are the app's assets, Pixmaps are decoded by libGDX's desktop natives, GL is NoDrawGL20 (nothing
// is drawn); audio, input and net are the headless backend's mocks (touches are not passed on).
package com.badlogic.gdx.backends.android

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.Input
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.backends.headless.HeadlessNet
import com.badlogic.gdx.backends.headless.HeadlessPreferences
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics
import com.badlogic.gdx.backends.headless.mock.input.MockInput
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader
import java.io.File

open class AndroidApplication : Activity(), Application {

    private var listener: ApplicationListener? = null
    private lateinit var view: View
    private lateinit var graphics: ViewGraphics
    private lateinit var files: AndroidFiles
    private val input = MockInput()
    private val audio = MockAudio()
    private val net by lazy { HeadlessNet(HeadlessApplicationConfiguration()) }
    private val lifecycleListeners = mutableListOf<LifecycleListener>()
    private val runnables = mutableListOf<Runnable>()
    private var created = false
    private var running = false
    private var logLevel = Application.LOG_INFO
    private var logger: ApplicationLogger = LogcatLogger()
    private val handler = Handler(Looper.getMainLooper())
    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            renderFrame()
            handler.postDelayed(this, FRAME_MILLIS)
        }
    }

    /**
     * The config argument is not read here, while libGDX's backend sets up its surface and sensors
     * from it.
     */
    fun initializeForView(listener: ApplicationListener, config: AndroidApplicationConfiguration): View {
        GdxNativesLoader.load()
        this.listener = listener
        view = View(this)
        graphics = ViewGraphics(view)
        files = AndroidFiles(assets)
        Gdx.app = this
        Gdx.files = files
        Gdx.graphics = graphics
        Gdx.gl = graphics.gL20
        Gdx.gl20 = graphics.gL20
        Gdx.gl30 = null
        Gdx.input = input
        Gdx.audio = audio
        Gdx.net = net
        return view
    }

    private fun renderFrame() {
        val listener = listener ?: return
        if (!created) {
            // The surface exists once the view is laid out
            if (view.width == 0 || view.height == 0) return
            listener.create()
            listener.resize(view.width, view.height)
            created = true
        }
        graphics.nextFrame()
        val pending = synchronized(runnables) { runnables.toList().also { runnables.clear() } }
        pending.forEach { it.run() }
        listener.render()
    }

    /**
     * libGDX's backend sets Gdx.app, input, audio, files, graphics and net again on each resume;
     * here they are set only in initializeForView, so they keep pointing at the activity that set
     * them last.
     */
    override fun onResume() {
        super.onResume()
        if (listener == null) return
        if (created) {
            synchronized(lifecycleListeners) { lifecycleListeners.toList() }.forEach { it.resume() }
            listener?.resume()
        }
        running = true
        handler.post(frame)
    }

    override fun onPause() {
        running = false
        handler.removeCallbacks(frame)
        if (created) {
            synchronized(lifecycleListeners) { lifecycleListeners.toList() }.forEach { it.pause() }
            listener?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (created) {
            synchronized(lifecycleListeners) { lifecycleListeners.toList() }.forEach { it.dispose() }
            listener?.dispose()
            created = false
        }
        super.onDestroy()
    }

    override fun getApplicationListener(): ApplicationListener? = listener

    override fun getGraphics(): Graphics = graphics

    override fun getAudio(): Audio = audio

    override fun getInput(): Input = input

    override fun getFiles(): Files = files

    override fun getNet(): Net = net

    override fun log(tag: String, message: String) {
        if (logLevel >= Application.LOG_INFO) logger.log(tag, message)
    }

    override fun log(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_INFO) logger.log(tag, message, exception)
    }

    override fun error(tag: String, message: String) {
        if (logLevel >= Application.LOG_ERROR) logger.error(tag, message)
    }

    override fun error(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_ERROR) logger.error(tag, message, exception)
    }

    override fun debug(tag: String, message: String) {
        if (logLevel >= Application.LOG_DEBUG) logger.debug(tag, message)
    }

    override fun debug(tag: String, message: String, exception: Throwable) {
        if (logLevel >= Application.LOG_DEBUG) logger.debug(tag, message, exception)
    }

    override fun setLogLevel(logLevel: Int) {
        this.logLevel = logLevel
    }

    override fun getLogLevel() = logLevel

    override fun setApplicationLogger(applicationLogger: ApplicationLogger) {
        logger = applicationLogger
    }

    override fun getApplicationLogger() = logger

    override fun getType() = Application.ApplicationType.Android

    override fun getVersion() = android.os.Build.VERSION.SDK_INT

    override fun getJavaHeap() = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()

    override fun getNativeHeap() = android.os.Debug.getNativeHeapAllocatedSize()

    /**
     * Preferences go to a file named after the preferences in filesDir; libGDX's backend keeps
     * them in Android SharedPreferences.
     */
    override fun getPreferences(name: String): Preferences =
        HeadlessPreferences(FileHandle(File(filesDir, "$name.prefs")))

    /**
     * libGDX's backend returns an Android clipboard, whereas this always throws.
     */
    override fun getClipboard(): Clipboard = throw UnsupportedOperationException("No clipboard in the libGDX stand-in")

    override fun postRunnable(runnable: Runnable) {
        synchronized(runnables) { runnables.add(runnable) }
    }

    override fun exit() {
        handler.post { finish() }
    }

    override fun addLifecycleListener(listener: LifecycleListener) {
        synchronized(lifecycleListeners) { lifecycleListeners.add(listener) }
    }

    override fun removeLifecycleListener(listener: LifecycleListener) {
        synchronized(lifecycleListeners) { lifecycleListeners.remove(listener) }
    }

    /** The size of the view, the time between frames by the Android clock, and NoDrawGL20. */
    private class ViewGraphics(private val view: View) : MockGraphics() {
        private val gl: GL20 = NoDrawGL20.create()
        private var frames = 0L
        private var lastFrameNanos = 0L
        private var delta = 0f

        fun nextFrame() {
            val now = SystemClock.elapsedRealtimeNanos()
            delta = if (frames == 0L) 0f else (now - lastFrameNanos) / 1_000_000_000f
            lastFrameNanos = now
            frames++
        }

        override fun getGL20() = gl
        override fun getWidth() = view.width
        override fun getHeight() = view.height
        override fun getBackBufferWidth() = view.width
        override fun getBackBufferHeight() = view.height
        override fun getDeltaTime() = delta
        override fun getFrameId() = frames
        override fun getType() = Graphics.GraphicsType.AndroidGL
    }

    private class LogcatLogger : ApplicationLogger {
        override fun log(tag: String, message: String) { Log.i(tag, message) }
        override fun log(tag: String, message: String, exception: Throwable) { Log.i(tag, message, exception) }
        override fun error(tag: String, message: String) { Log.e(tag, message) }
        override fun error(tag: String, message: String, exception: Throwable) { Log.e(tag, message, exception) }
        override fun debug(tag: String, message: String) { Log.d(tag, message) }
        override fun debug(tag: String, message: String, exception: Throwable) { Log.d(tag, message, exception) }
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
