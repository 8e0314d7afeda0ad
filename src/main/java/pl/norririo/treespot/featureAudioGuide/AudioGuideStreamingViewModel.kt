package pl.norririo.treespot.featureAudioGuide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.library.audio_manager_library.service.AudioGuideLocationService
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * An audio point the user has come near: the place whose sound can be played.
 */
class NewAudioEffect(val itemId: ItemId)

/**
 * Passes the audio points the location service finds on to the screen as one-shot effects, and
 * plays the last one's sound through the service when the user asks for it.
 */
class AudioGuideStreamingViewModel : BaseCoroutineViewModel() {

    private val mutableNewAudioEffect = MutableLiveData<LifecycledObject<NewAudioEffect>>()
    val newAudioEffect: LiveData<LifecycledObject<NewAudioEffect>> get() = mutableNewAudioEffect

    private var newAudio: AudioItem? = null
    private var listening: Job? = null

    /**
     * Without a chosen trip the guide's default audio trip becomes the active one.
     */
    fun load(tripId: Int) {
        if (tripId == AudioGuidePreferences.NO_TRIP) {
            AudioGuidePreferences.activeTripId = ApplicationPreferences().audioguideTripId
        }
        if (listening == null) {
            listening = launch {
                AudioGuideLocationService.newAudioPoints.collect {
                    newAudio = it
                    mutableNewAudioEffect.postEvent(NewAudioEffect(ItemId(it.itemId)))
                }
            }
        }
    }

    fun startListening() {
        newAudio?.let { AudioGuideLocationService.play(TreespotApplication.application, it.url) }
    }

    fun resetState() {
        newAudio = null
    }
}
