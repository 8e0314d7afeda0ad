package pl.norririo.treespot.coretreespotbridge.multimedia

/**
 * The sizes that a photo is served in.
 */
enum class ImageSize {
    MEDIUM, LARGE, XLARGE, XXXLARGE
}
