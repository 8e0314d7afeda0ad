/*
 * Holds the shared camera, asset manager and per-frame setup for libGDX 3D renderers. A subclass
 * calls create first, which places the perspective camera above and in front of the origin and
 * aims it there, then queues assets and sets loading. Each render polls the asset manager while
 * loading is set, calls doneLoading once everything is loaded, clears the screen to white and
 * keeps the camera from going below a fixed height before updating it. Only clearing loading stops
 * later frames from calling doneLoading again.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model

import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.PerspectiveCamera

abstract class BaseRenderer : ApplicationListener {

    protected var loading = false

    /**
     * Built on first access, which is in create, so Gdx.graphics already holds the screen size; 75
     * is the vertical field of view in degrees.
     */
    protected val camera: PerspectiveCamera by lazy {
        PerspectiveCamera(
            75f,
            Gdx.graphics.width.toFloat(),
            Gdx.graphics.height.toFloat()
        )
    }

    protected val assets: AssetManager by lazy { AssetManager() }

    override fun create() {
        with(camera) {
            position.set(0f, 100f, 100f)
            lookAt(0f, 0f, 0f)
            near = 5f
            far = 300f
        }
    }

    override fun render() {
        // Thanks to the short-circuit, update runs only while loading is set; it returns true once
        // every queued asset has finished loading.
        if (loading && assets.update()) {
            doneLoading()
        }

        Gdx.gl.glViewport(0, 0, Gdx.graphics.width, Gdx.graphics.height)
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT or GL20.GL_DEPTH_BUFFER_BIT)

        // Keep the camera from going below a minimum height
        if (camera.position.y < 10f) {
            camera.position.set(camera.position.x, 10f, camera.position.z)
            // After the height changes, the camera is aimed at the origin again so the model stays
            // in view.
            camera.lookAt(0f, 0f, 0f)
        }

        camera.update()
    }

    abstract fun doneLoading()

    override fun pause() {
    }

    override fun resize(width: Int, height: Int) {
    }

    override fun resume() {
    }
}
