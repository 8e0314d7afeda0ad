package pl.norririo.treespot.commonAudio

import pl.norririo.library.audio_utils_library.viewModel.Audio

object AudioFileLoader {
    /**
     * The audio at [url]; it is streamed from there when played.
     */
    fun loadAudio(url: String): Audio = Audio(url)
}
