package pl.norririo.library.audio_manager_library.service

/**
 * Which audio points the audio guide service offers: only the next unheard one in the trip's
 * order, or any unheard one the user comes near.
 */
enum class AudioGuideOrderType {
    IN_ORDER,
    ANY
}
