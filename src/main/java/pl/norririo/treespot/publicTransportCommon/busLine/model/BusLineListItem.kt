/*
 * Rows of a bus-line list, each either a line item or a section header tagged with its view type.
 * Items match by line id and headers by title, and an item never matches a header.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.model

import pl.norririo.library.baseEntity.IdentifiableEntity

sealed class BusLineListItem(val type: BusLineViewType) : IdentifiableEntity {
    class BusLineItem(val busLine: BusLine) : BusLineListItem(BusLineViewType.ITEM) {
        override fun equalsById(other: IdentifiableEntity): Boolean {
            val item = other as? BusLineItem
            return item?.busLine?.id == busLine.id
        }
    }

    class BusLineHeader(val title: String, val formOfTransport: FormOfTransport) : BusLineListItem(BusLineViewType.HEADER) {
        override fun equalsById(other: IdentifiableEntity): Boolean {
            val header = other as? BusLineHeader
            // Headers with equal titles match even when their form of transport differs.
            return header?.title == title
        }
    }
}
