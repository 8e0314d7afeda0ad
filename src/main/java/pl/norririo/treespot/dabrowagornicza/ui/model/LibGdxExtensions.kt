/*
 * Helpers for placing a 3D particle effect: one scales it by the same factor on all three axes,
 * the other gives it a transform that only translates.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect
import com.badlogic.gdx.math.Matrix4
import com.badlogic.gdx.math.Vector3

fun scale(effect: ParticleEffect, factor: Float) {
    effect.scale(factor, factor, factor)
}

fun translate(effect: ParticleEffect, x: Float, y: Float, z: Float) {
    val transform = Matrix4()
    transform.idt()
    transform.setToTranslation(Vector3(x, y, z))
    effect.setTransform(transform)
}
