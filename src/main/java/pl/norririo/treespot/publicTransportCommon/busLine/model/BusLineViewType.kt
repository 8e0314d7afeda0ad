/*
 * Fixed integer indexes for the two list row kinds: header 0, item 1.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.model

enum class BusLineViewType(val index: Int) {
    HEADER(0),
    ITEM(1),
}
