// Replacement for discrete-scrollview's ScaleTransformer (not on any registry): the centred item
// is shown at maxScale, falling to minScale one item away.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

class ScaleTransformer private constructor(private val minScale: Float, private val maxScale: Float) :
    DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        val scale = maxScale - (maxScale - minScale) * abs(position).coerceAtMost(1f)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f
        private var maxScale = 1f

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun setMaxScale(scale: Float) = apply { maxScale = scale }

        fun build() = ScaleTransformer(minScale, maxScale)
    }
}
