// Replacement for discrete-scrollview's DiscreteScrollItemTransformer (not on any registry).
package com.yarolegovich.discretescrollview.transform

import android.view.View

/**
 * Changes an item by its place: [position] is 0 in the centre, -1/1 one item to the left/right.
 */
interface DiscreteScrollItemTransformer {
    fun transformItem(item: View, position: Float)
}
