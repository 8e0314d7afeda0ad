package pl.norririo.treespot.guideUi.item

import android.widget.ImageView
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * A guide item's photo in a list row, the app's no-photo picture while it has none.
 */
fun loadItemImage(entity: Photographed, imageView: ImageView) =
    pl.norririo.treespot.treespotCommon.baseItem.loadItemImage(entity, imageView)
