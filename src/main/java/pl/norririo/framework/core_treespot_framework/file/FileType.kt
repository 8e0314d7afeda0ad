package pl.norririo.framework.core_treespot_framework.file

/**
 * Kinds of files the app keeps, each in its own folder.
 */
enum class FileType(val directory: String) {
    QUEST("quest")
}
