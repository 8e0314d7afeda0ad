package pl.norririo.treespot.commonAudio

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.audio_utils_library.viewModel.AudioController
import pl.norririo.treespot.commonModel.R

/**
 * The place of an item's audio player on its screen: initialize puts a play/pause button in it for
 * the controller.
 */
class AudioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun initialize(owner: LifecycleOwner, controller: AudioController) {
        removeAllViews()
        val button = Button(context)
        button.setOnClickListener { controller.toggle() }
        controller.playingData.observe(owner) { playing ->
            button.setText(if (playing) R.string.audio_pause else R.string.audio_play)
        }
        addView(button)
    }
}
