package pl.norririo.library.weatherEngineLibrary.translator

/**
 * How long a description is: SHORT (e.g. "NE") or LONG (e.g. "north-east").
 */
enum class DescriptionType {
    SHORT,
    LONG
}
