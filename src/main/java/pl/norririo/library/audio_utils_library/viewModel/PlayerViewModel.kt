package pl.norririo.library.audio_utils_library.viewModel

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType

/**
 * A sound file to play: its address (a URL or a local path).
 */
data class Audio(val path: String)

/**
 * Plays one audio file with MediaPlayer, from the audio pack's file of its address's name when
 * downloaded; playingData tells whether it is playing. The player is prepared on the first play.
 */
class AudioController(private val audio: Audio) {
    private var player: MediaPlayer? = null
    private val mutablePlayingData = MutableLiveData(false)
    val playingData: LiveData<Boolean> = mutablePlayingData

    fun toggle() = if (mutablePlayingData.value == true) pause() else play()

    fun play() {
        val current = player ?: MediaPlayer().also {
            it.setDataSource(TreespotApplication.fileSettings.getDownloadedFile(FileType.AUDIO, audio.path)?.path ?: audio.path)
            it.setOnCompletionListener { mutablePlayingData.value = false }
            it.prepare()
            player = it
        }
        current.start()
        mutablePlayingData.value = true
    }

    fun pause() {
        player?.pause()
        mutablePlayingData.value = false
    }

    fun release() {
        player?.release()
        player = null
        mutablePlayingData.value = false
    }
}

/**
 * Keeps the audio controller of a screen across its view's recreation; the player is released
 * with the view model.
 */
class PlayerViewModel : ViewModel() {
    var audioController: AudioController? = null
        private set

    fun load(audio: Audio): AudioController {
        audioController?.release()
        return AudioController(audio).also { audioController = it }
    }

    override fun onCleared() {
        audioController?.release()
    }
}
