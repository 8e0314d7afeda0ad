package kotlinx.android.synthetic.main.home_button.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.treespot.dabrowagornicza.R

/*
 * The views of layout home_button, as the Kotlin Android Extensions plugin (no longer available)
 * generated them for `import kotlinx.android.synthetic.main.home_button.view.*`.
 */

val View.intro_drawable: ImageView
    get() = findViewById(R.id.intro_drawable)

val View.intro_image_background: ImageView
    get() = findViewById(R.id.intro_image_background)

val View.intro_text: TextView
    get() = findViewById(R.id.intro_text)
