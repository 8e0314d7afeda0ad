package pl.norririo.treespot.featureAudioGuide.map.viewData

/**
 * An audio point as the map shows it; [position] is its place in the trip's order.
 */
data class AudioMapItem(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val itemId: Int,
    val position: Int,
    val name: String,
    val isVisited: Boolean
)

/**
 * What the audio guide map shows: its audio points, while loading and whether loading failed.
 */
data class AudioGuideMapViewState(
    val isLoading: Boolean = false,
    val isFailure: Boolean = false,
    val audioItems: List<AudioMapItem> = listOf()
)

/**
 * A step of loading the audio guide map.
 */
sealed class AudioGuideMapViewResult {
    object Loading : AudioGuideMapViewResult()
    class Loaded(val audioItems: List<AudioMapItem>) : AudioGuideMapViewResult()
    object Failure : AudioGuideMapViewResult()

    fun toViewState(lastState: AudioGuideMapViewState): AudioGuideMapViewState = when (this) {
        Loading -> lastState.copy(isLoading = true, isFailure = false)
        is Loaded -> lastState.copy(isLoading = false, isFailure = false, audioItems = audioItems)
        Failure -> lastState.copy(isLoading = false, isFailure = true)
    }
}
