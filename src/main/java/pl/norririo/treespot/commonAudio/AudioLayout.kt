package pl.norririo.treespot.commonAudio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place of an item's audio player on its screen.
 */
class AudioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
