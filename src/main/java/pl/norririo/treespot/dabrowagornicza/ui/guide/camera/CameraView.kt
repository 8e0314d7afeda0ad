/*
 * A row view that inflates row_camera into itself and fills it from one CameraItem. It sets the
 * name text, loads the thumbnail from the drawable resource through Photo, and runs the item's
 * onClick when the row is tapped.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.camera

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.dabrowagornicza.R

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be built in code, not
 * declared in XML.
 */
@SuppressLint("ViewConstructor")
class CameraView(
    context: Context,
    val camera: CameraItem
) : ConstraintLayout(context, null) {

    init {
        // Attaching to this layout makes the inflated views its children, which is what lets the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.row_camera, this, true)
        findViewById<TextView>(R.id.camera_name).text = camera.name

        Photo.Resource(camera.drawableRes)
            .load(this)
            .loadInto(findViewById<ImageView>(R.id.camera_photo))

        onClick {
            camera.onClick()
        }
    }
}
