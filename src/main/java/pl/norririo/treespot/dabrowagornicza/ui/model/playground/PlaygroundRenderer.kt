/*
 * Shows one 3D model over a full-screen sky picture, with touch controls that move the camera.
 * create places the camera, builds the batches and queues the model on the asset manager;
 * doneLoading builds the rotated model instance, and render draws the background and then the
 * model once that instance exists.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model.playground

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

class PlaygroundRenderer(private val modelName: String) : BaseRenderer() {

    private var modelBatch: ModelBatch? = null
    private var spriteBatch: SpriteBatch? = null
    private var model: Model? = null
    private var modelInstance: ModelInstance? = null
    private var backgroundTexture: Texture? = null
    private var environment: Environment? = null

    override fun create() {
        super.create()
        // From (0, 200, 200) the origin is about 283 units away, inside the near 5 to far 500
        // range, so the model stays visible until zooming past that far plane.
        camera.position.set(0f, 200f, 200f)
        camera.near = 5f
        camera.far = 500f
        val camController = CameraInputController(camera)
        camController.pinchZoomFactor = 70f
        camController.rotateAngle = 180f
        // Touch input now drives the camera.
        Gdx.input.inputProcessor = camController
        modelBatch = ModelBatch()
        spriteBatch = SpriteBatch()
        val batch = BillboardParticleBatch()
        batch.setCamera(camera)
        assets.load(modelName, Model::class.java)
        backgroundTexture = Texture("ar/sky.png")
        environment = Environment()
        environment!!.set(ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f))
        loading = true
    }

    override fun doneLoading() {
        model = assets.get(modelName, Model::class.java)
        modelInstance = ModelInstance(model!!)
        // Turns the model by -90 degrees about the vertical (y) axis.
        modelInstance!!.transform.rotate(0.0f, 1.0f, 0.0f, -90f)
        loading = false
    }

    private fun renderBackground() {
        spriteBatch?.begin()
        spriteBatch?.draw(backgroundTexture, 0f, 0f, Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat())
        spriteBatch?.end()
    }

    override fun dispose() {
        modelBatch?.dispose()
        spriteBatch?.dispose()
        backgroundTexture?.dispose()
        // The model was loaded through the asset manager, which frees it
        assets.dispose()
    }

    override fun render() {
        super.render()
        // Skips drawing while the model is still loading.
        if (modelInstance != null && environment != null) {
            // The background is drawn first so the model ends up on top of it.
            renderBackground()
            modelBatch?.begin(camera)
            modelBatch?.render(modelInstance, environment)
            modelBatch?.flush()
            modelBatch?.end()
        }
    }
}
