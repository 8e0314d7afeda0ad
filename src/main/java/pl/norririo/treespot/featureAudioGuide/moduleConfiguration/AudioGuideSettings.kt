package pl.norririo.treespot.featureAudioGuide.moduleConfiguration

import pl.norririo.library.audio_manager_library.service.AudioGuideOrderType

/**
 * How the audio guide offers its points: one after another in the trip's order.
 */
object AudioGuideSettings {
    val audioGuideOrderType = AudioGuideOrderType.IN_ORDER
}
