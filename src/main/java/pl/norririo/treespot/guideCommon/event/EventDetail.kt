package pl.norririo.treespot.guideCommon.event

/**
 * An event with its description, as its detail screen shows it.
 */
data class EventDetail(
    val event: Event,
    val description: String?
)
