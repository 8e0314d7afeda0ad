/*
 * Exposes a single action that passes a trip id on to AudioGuideRepository.resetHistory.
 */
package pl.norririo.treespot.featureAudioGuide.list

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository

/**
 * The audio guide's history of heard points.
 */
class AudioGuideListViewModel : ViewModel(), KoinComponent {
    /**
     * inject() resolves the repository lazily, on first use.
     */
    private val audioGuideRepository: AudioGuideRepository by inject()

    fun resetAudioGuideHistory(tripId: Int) = audioGuideRepository.resetHistory(tripId)
}
