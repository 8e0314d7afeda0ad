package pl.norririo.treespot.guideCommon.trip

data class Trip(
    val id: Int,
    val name: String
)
