package pl.norririo.treespot.commonUi.shortcut

import androidx.annotation.StringRes
import pl.norririo.library.photo_utils_library.Photo

/**
 * An action shown as an icon with a label.
 */
class Shortcut(@StringRes val title: Int, val icon: Photo, val onClick: () -> Unit)
