package pl.norririo.framework.core_treespot_framework.file

/**
 * The kinds of files the app keeps on the device, each in its own folder.
 */
enum class FileType(val folder: String) {
    QUEST("quest"),
    AMISTAD_MAP("map"),
    AUDIO("audio"),
    PANORAMA("panorama"),
    PHOTO("photo")
}
