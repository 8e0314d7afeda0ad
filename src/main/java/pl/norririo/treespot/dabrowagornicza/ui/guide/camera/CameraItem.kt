package pl.norririo.treespot.dabrowagornicza.ui.guide.camera

/**
 * Holds one camera's label, stream address, thumbnail resource and tap action.
 */
data class CameraItem(
    val name: String,
    val uri: String,
    val drawableRes: Int,
    val onClick: () -> Unit,
)
