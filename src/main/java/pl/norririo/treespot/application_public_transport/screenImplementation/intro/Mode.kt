/*
 * Two kinds of value: a time of day or a date.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

internal enum class Mode {
    TIME,
    DATE
}
