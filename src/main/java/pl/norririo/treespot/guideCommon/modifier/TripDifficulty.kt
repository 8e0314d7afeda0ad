package pl.norririo.treespot.guideCommon.modifier

/**
 * A trip's difficulty as the guide database stores it by name; UNKNOWN for none or another value.
 */
enum class TripDifficulty {
    EASY, MEDIUM, HARD, UNKNOWN;

    companion object {
        fun fromName(name: String?) = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
