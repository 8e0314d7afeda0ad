/*
 * Checks that ModelActivity picks a renderer for each park model id and that the renderer loads
 * its model. open starts the screen through ModelActivity.start, takes the intent the shadow
 * recorded, builds the activity and steps the main looper in 16 ms frames until the renderer's
 * private modelInstance is set. The field helper reads renderer state by reflection. The fountain
 * test then checks the renderer's particle effects and how often a frame steps them.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model

import android.os.Looper
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.commonModel.configuration.settings.ParkZielonaSettings
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.ui.model.circle.CircleRenderer
import pl.norririo.treespot.dabrowagornicza.ui.model.fountain.FountainRenderer
import pl.norririo.treespot.dabrowagornicza.ui.model.playground.PlaygroundRenderer

@RunWith(RobolectricTestRunner::class)
class ModelActivityTest {

    // The panorama list opens the models from a screen of the app
    private val app by lazy { Robolectric.buildActivity(IntroActivity::class.java).setup().get() }

    /**
     * getDeclaredField looks only at fields declared by the object's runtime class, not inherited
     * ones, and throws NoSuchFieldException when the name is absent.
     */
    private fun Any.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** Starts the model screen as the panorama list does and runs frames until its model is in. */
    private fun open(id: Int): BaseRenderer {
        // The shadow of the intro activity records the intent ModelActivity.start sends instead of
        // launching it; that intent then builds the screen, so the id travels the same way it does
        // in the app.
        ModelActivity.start(app, id)
        val controller = Robolectric.buildActivity(ModelActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // applicationListener is the libGDX listener that ModelActivity chose for the id, cast to
        // the common BaseRenderer.
        val renderer = controller.get().applicationListener as BaseRenderer
        // Up to 300 frames of 16 ms looper time, about 4.8 s, each with a 5 ms real sleep so
        // loading on other threads can progress.
        repeat(300) {
            // Once the model is in, the activity is paused, stopped and destroyed before the next
            // id opens. The renderer is still returned so its fields can be checked.
            if (renderer.field("modelInstance") != null) return renderer.also { controller.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        throw AssertionError("${renderer.javaClass.simpleName} never finished loading")
    }

    @Test
    fun eachParkModelOpensItsRendererAndLoadsItsModel() {
        // associateWith keys each renderer by its id, and the ids are opened one after another.
        val renderers = ParkZielonaSettings.modelIds.associateWith { open(it) }

        assertTrue(renderers[ParkZielonaSettings.krag_taneczny_id] is CircleRenderer)
        assertTrue(renderers[ParkZielonaSettings.fontanna_id] is FountainRenderer)
        assertTrue(renderers[ParkZielonaSettings.plac_zabaw_id] is PlaygroundRenderer)
        // Besides the right class, every renderer must hold a loaded model.
        renderers.values.forEach { assertNotNull(it.field("model")) }
    }

    @Test
    fun fountainStepsItsWaterEffects() {
        ModelActivity.start(app, ParkZielonaSettings.fontanna_id)
        val controller = Robolectric.buildActivity(ModelActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val renderer = controller.get().applicationListener as FountainRenderer
        // 60 frames, about one second of looper time, with no wait for the model, so the effects
        // must be running by then.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }

        @Suppress("UNCHECKED_CAST")
        assertEquals(10, (renderer.field("smallFountains") as List<ParticleEffect>).size)
        val fountain = renderer.field("fountainEffect") as ParticleEffect
        // At least one particle must have been emitted during those frames.
        assertTrue(fountain.controllers.first().particles.size > 0)
        // A frame steps the effects once
        val steps = object : ParticleEffect() {
            var count = 0
            override fun update() { count++ }
        }
        (renderer.field("particleSystem") as ParticleSystem).add(steps)
        renderer.render()
        // One render call must step the added effect exactly once.
        assertEquals(1, steps.count)
        controller.pause().stop().destroy()
    }

    @Test
    fun anUnknownIdFallsBackToTheFountain() {
        // The test relies on id 1 not being one of ParkZielonaSettings.modelIds.
        ModelActivity.start(app, 1)
        // Only create runs, so the renderer choice is checked before any render loop starts.
        val activity = Robolectric.buildActivity(ModelActivity::class.java, shadowOf(app).nextStartedActivity).create().get()

        assertTrue(activity.applicationListener is FountainRenderer)
    }
}
