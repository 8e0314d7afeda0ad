/*
 * Draws a 3D model over a full-screen sky picture, together with particle fountains: one large
 * fountain at the origin and ten small ones in two rows. create sets up the camera controls, the
 * batches and one shared particle system, and queues the model and two effect files on the asset
 * manager. doneLoading takes the loaded assets, adds a copy of the large effect to the particle
 * system at once and adds the ten small copies one per timer tick. render draws nothing until
 * doneLoading has set the model instance, then paints the background, the model and the particles
 * in that order.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model.fountain

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g3d.Environment
import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelBatch
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import pl.norririo.treespot.dabrowagornicza.ui.model.BaseRenderer
import pl.norririo.treespot.dabrowagornicza.ui.model.scale
import pl.norririo.treespot.dabrowagornicza.ui.model.translate

class FountainRenderer(private val modelName: String) : BaseRenderer() {

    private var modelBatch: ModelBatch? = null
    private var spriteBatch: SpriteBatch? = null
    private var model: Model? = null
    private var modelInstance: ModelInstance? = null
    /**
     * Loaded effects kept as templates; only their copies are started and added to the particle
     * system.
     */
    private var loadedWaterEffect: ParticleEffect? = null
    private var loadedFountainEffect: ParticleEffect? = null
    private var backgroundTexture: Texture? = null
    private var fountainEffect: ParticleEffect? = null
    /**
     * Shared by every effect copy; its billboard batch is what the effect files are bound to when
     * they load.
     */
    private var particleSystem: ParticleSystem? = null
    private var environment: Environment? = null

    /**
     * Filled with exactly ten copies in doneLoading; renderParticleEffects indexes 0 to 9
     * directly.
     */
    private var smallFountains: MutableList<ParticleEffect> = emptyList<ParticleEffect>().toMutableList()

    override fun create() {
        super.create()
        val camController = CameraInputController(camera)
        camController.pinchZoomFactor = 70f
        camController.rotateAngle = 180f
        // Drags and pinches now move the camera instead of reaching other input handling.
        Gdx.input.inputProcessor = camController
        modelBatch = ModelBatch()
        spriteBatch = SpriteBatch()
        particleSystem = ParticleSystem()
        val batch = BillboardParticleBatch()
        batch.setCamera(camera)
        particleSystem?.add(batch)
        // The batches are read after the billboard batch was added, so both effects are loaded
        // against that batch.
        val particleEffectLoadParameter = ParticleEffectLoader.ParticleEffectLoadParameter(particleSystem?.batches)
        assets.load("ar/fountain/water.pfx", ParticleEffect::class.java, particleEffectLoadParameter)
        assets.load("ar/fountain/fountain.pfx", ParticleEffect::class.java, particleEffectLoadParameter)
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
        loadedWaterEffect = assets.get("ar/fountain/water.pfx")
        loadedWaterEffect?.let { effect ->
            for (i in 1 until 11) {
                smallFountains.add(effect.copy())
            }
        }
        // Start the small fountains one after another, 8 ms apart
        var counter = 0
        var disposable: Disposable? = null
        // Ticks are delivered on the Android main thread; tick n starts smallFountains[n], and the
        // tenth tick (counter 9) disposes the subscription before counter reaches 10.
        disposable = Observable.interval(8, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val fountain = smallFountains[counter]
                    // Each copy is initialised before it is started and only then handed to the
                    // particle system.
                    fountain.init()
                    fountain.start()
                    particleSystem?.add(fountain);
                    if (counter == 9) disposable?.dispose()
                    counter++

                }

        loadedFountainEffect = assets.get("ar/fountain/fountain.pfx")
        // Works on a copy so the asset manager's instance stays untouched.
        fountainEffect = loadedFountainEffect?.copy()
        fountainEffect?.init()
        fountainEffect?.start()
        particleSystem?.add(fountainEffect)
        loading = false
    }

    private fun renderBackground() {
        spriteBatch?.begin()
        spriteBatch?.draw(backgroundTexture, 0f, 0f, Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat())
        spriteBatch?.end()
    }

    private fun renderParticleEffects(particleSystem: ParticleSystem?) {
        // Two rows of five: z = 65 and z = -65, each at x = 0, 8, -8, 16 and -16.
        translate(smallFountains[0], 0f, 0f, 65f)
        translate(smallFountains[1], 8f, 0f, 65f)
        translate(smallFountains[2], -8f, 0f, 65f)
        translate(smallFountains[3], 16f, 0f, 65f)
        translate(smallFountains[4], -16f, 0f, 65f)

        translate(smallFountains[5], 0f, 0f, -65f)
        translate(smallFountains[6], 8f, 0f, -65f)
        translate(smallFountains[7], -8f, 0f, -65f)
        translate(smallFountains[8], 16f, 0f, -65f)
        translate(smallFountains[9], -16f, 0f, -65f)


        fountainEffect?.let {
            translate(it, 0f, 0f, 0f)
        }


        fountainEffect?.let {
            scale(it, 0.9f)
        }

        // At 0.15 each small fountain is one sixth the scale of the large one at 0.9.
        smallFountains.forEach {
            scale(it, 0.15f)
        }

        // Particles are advanced before being drawn; the final call hands their billboards to the
        // model batch, so this method must run between modelBatch.begin and end.
        particleSystem?.update()

        particleSystem?.begin()
        particleSystem?.draw()
        particleSystem?.end()
        modelBatch?.render(particleSystem)
    }

    override fun dispose() {
        modelBatch?.dispose()
        spriteBatch?.dispose()
        backgroundTexture?.dispose()
        // The model and the effects were loaded through the asset manager, which frees them
        assets.dispose()
    }

    override fun render() {
        super.render()
        // Both are set only once create and doneLoading have run.
        if (modelInstance != null && environment != null) {
            renderBackground()
            modelBatch?.begin(camera)
            modelBatch?.render(modelInstance, environment)
            renderParticleEffects(particleSystem)
            // Forces the queued model and particle renderables out before end.
            modelBatch?.flush()
            modelBatch?.end()
        }
    }

}
