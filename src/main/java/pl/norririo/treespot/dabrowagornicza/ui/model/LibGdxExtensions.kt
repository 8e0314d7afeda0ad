package pl.norririo.treespot.dabrowagornicza.ui.model

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect
import com.badlogic.gdx.math.Matrix4
import com.badlogic.gdx.math.Vector3

fun ParticleEffect.scale(factor: Float) {
    scale(factor, factor, factor)
}

/**
 * Replaces the effect's whole transform with a pure translation, dropping any earlier rotation or
 * scale.
 */
fun ParticleEffect.translate(x: Float, y: Float, z: Float) {
    val transform = Matrix4()
    transform.idt()
    transform.setToTranslation(Vector3(x, y, z))
    setTransform(transform)
}
