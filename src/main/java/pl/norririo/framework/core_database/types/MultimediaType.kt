package pl.norririo.framework.core_database.types

/**
 * The kinds of multimedia in the guide database, as its multimedia.type column names them.
 */
enum class MultimediaType {
    IMAGE, PANORAMA
}
