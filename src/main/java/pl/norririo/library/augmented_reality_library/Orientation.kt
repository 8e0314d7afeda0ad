/*
 * Selects which camera angle maps to the marker layout's width.
 */
package pl.norririo.library.augmented_reality_library

enum class Orientation {
    HORIZONTAL, VERTICAL
}
