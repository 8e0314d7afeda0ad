/*
 * Renders one 3D model over a full-screen sky image, with touch input to rotate and zoom the
 * camera. create moves the camera farther out, installs the input controller, queues the model in
 * the inherited asset manager and sets loading. The base render then polls the manager until
 * doneLoading builds a turned instance and clears the flag. Until that happens, each frame shows
 * only the white clear from the base class. After that, each frame draws the background with a
 * sprite batch and then the model under grey ambient light.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model.circle

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g3d.Environment
import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelBatch
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController
import pl.norririo.treespot.dabrowagornicza.ui.model.BaseRenderer

class CircleRenderer(private val modelName: String) : BaseRenderer() {

    private lateinit var backgroundTexture: Texture
    private var environment: Environment? = null
    private var model: Model? = null
    private var modelBatch: ModelBatch? = null
    private var modelInstance: ModelInstance? = null
    private var spriteBatch: SpriteBatch? = null

    override fun create() {
        super.create()

        // The point (0,200,200) lies on the same line through the origin as the base position
        // (0,100,100), so the direction from the base lookAt still aims at the origin.
        camera.apply {
            position.set(0f, 200f, 200f)
            near = 5f
            far = 500f
        }

        val camController = CameraInputController(camera).also {
            it.pinchZoomFactor = 70f
            it.rotateAngle = 180f
        }
        // From here on, touch input on this view drives the camera.
        Gdx.input.inputProcessor = camController

        modelBatch = ModelBatch()

        spriteBatch = SpriteBatch()
        BillboardParticleBatch().setCamera(camera)

        assets.load(modelName, Model::class.java)

        backgroundTexture = Texture("ar/sky.png")

        environment = Environment().apply {
            set(ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f))
        }

        loading = true
    }

    override fun doneLoading() {
        // By this point the asset manager has finished loading the model file.
        model = assets.get(modelName, Model::class.java)

        modelInstance = ModelInstance(model!!).apply {
            // Turns the model by a quarter turn around the vertical axis.
            transform.rotate(0f, 1f, 0f, -90f)
        }

        // Without this, the base render would call doneLoading on every later frame.
        loading = false
    }

    private fun renderBackground() {
        spriteBatch?.begin()
        spriteBatch?.draw(
            backgroundTexture,
            0f,
            0f,
            Gdx.graphics.width.toFloat(),
            Gdx.graphics.height.toFloat()
        )
        spriteBatch?.end()
    }

    override fun dispose() {
        modelBatch?.dispose()
        spriteBatch?.dispose()
        // backgroundTexture is set only in create, so calling dispose before create would throw.
        backgroundTexture.dispose()
        // The model was loaded through the asset manager, which frees it
        assets.dispose()
    }

    override fun render() {
        super.render()

        // Nothing is drawn until doneLoading has built the instance and create has set the
        // environment.
        modelInstance?.let { modelInstance ->
            environment?.let { environment ->
                renderBackground()

                modelBatch?.begin(camera)
                modelBatch?.render(modelInstance, environment)
                modelBatch?.flush()
                modelBatch?.end()
            }
        }
    }
}
