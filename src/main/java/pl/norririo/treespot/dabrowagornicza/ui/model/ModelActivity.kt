/*
 * Shows a libGDX 3D model screen inside an Android activity. The companion start method stores an
 * item id in the intent extras, and onCreate reads it back. onCreate then matches the raw id
 * against the park settings ids to pick a renderer and its model file, and embeds the resulting
 * libGDX view in the layout's container. The accelerometer and the compass are turned off for this
 * view.
 */
package pl.norririo.treespot.dabrowagornicza.ui.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import pl.norririo.treespot.commonModel.configuration.settings.ParkZielonaSettings
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.ui.model.circle.CircleRenderer
import pl.norririo.treespot.dabrowagornicza.ui.model.fountain.FountainRenderer
import pl.norririo.treespot.dabrowagornicza.ui.model.playground.PlaygroundRenderer
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId

class ModelActivity : AndroidApplication() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_model)

        // This is null when the intent has no extras; the when below then falls through to its
        // default case.
        val itemId = intent.extras?.getItemId()

        val config = AndroidApplicationConfiguration().apply {
            useAccelerometer = false
            useCompass = false
        }

        val modelView = initializeForView(
            when (itemId?.rawValue) {
                ParkZielonaSettings.fontanna_id -> FountainRenderer("ar/fountain/fountain.g3db")
                ParkZielonaSettings.krag_taneczny_id -> CircleRenderer("ar/circle/circle.g3db")
                ParkZielonaSettings.plac_zabaw_id -> PlaygroundRenderer("ar/playground/playground.g3db")
                else -> FountainRenderer("ar/fountain/fountain.g3db")
            },
            config
        )
        // The libGDX view is added to a container in the activity's own layout rather than
        // replacing the whole content view.
        findViewById<FrameLayout>(R.id.model_container).addView(modelView)
    }

    companion object {

        /**
         * The plain Int is wrapped in ItemId before it is stored, so onCreate can read it back
         * with getItemId.
         */
        fun start(context: Context, itemId: Int) {
            val intent = Intent(context, ModelActivity::class.java)
            intent.putExtras(Bundle().putItemId(ItemId(itemId)))
            context.startActivity(intent)
        }
    }
}
