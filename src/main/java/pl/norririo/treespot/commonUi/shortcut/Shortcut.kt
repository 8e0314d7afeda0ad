package pl.norririo.treespot.commonUi.shortcut

import androidx.annotation.StringRes
import pl.norririo.library.photo_utils_library.Photo

/**
 * A labelled icon that opens a part of the app.
 */
class Shortcut(@StringRes val title: Int, val icon: Photo, val onClick: () -> Unit)
