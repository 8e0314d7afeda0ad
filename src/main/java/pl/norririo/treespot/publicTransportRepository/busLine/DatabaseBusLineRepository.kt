/*
 * Reads types and lines in two queries on the IO dispatcher and joins them in memory. Types are
 * indexed by id first; lines are read sorted ascending by form of transport, and each line is
 * paired with its type or dropped when no type has that id. Nothing is cached, so each call
 * repeats both queries.
 */
package pl.norririo.treespot.publicTransportRepository.busLine

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getBoolean
import pl.norririo.framework.core_database.loader.SimpleLoader
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusLineSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusTypeSqlBuilder
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLine
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineId
import pl.norririo.treespot.publicTransportCommon.busLine.model.FormOfTransport
import pl.norririo.treespot.publicTransportCommon.busLine.repository.BusLineRepository
import pl.norririo.treespot.publicTransportCommon.busType.BusType
import pl.norririo.treespot.publicTransportCommon.busType.BusTypeId
import pl.norririo.treespot.publicTransportRepository.busType.BusTypeDb

/**
 * Lines with their types, trams before buses; a line whose type is missing is left out.
 */
class DatabaseBusLineRepository(private val simpleLoader: SimpleLoader) : BusLineRepository {

    /**
     * The whole body runs on IO, the in-memory join included.
     */
    override suspend fun getBusLines(): List<BusLine> = withContext(DispatcherProvider.IO) {
        // associateBy keeps the last type when two rows share an id.
        val types = BusTypeSqlBuilder().withAll().buildSql()
            .let { simpleLoader.simpleLoad(it)!! }
            .let { BusTypeConverter().fastConvertToList(it) }
            .associateBy { it.id }
        // The sort order carries through, since mapNotNull only removes lines and never reorders
        // them.
        BusLineSqlBuilder().withAll()
            .sortByFormOfTransport { SortOption.ASC(it) }
            .buildSql()
            .let { simpleLoader.simpleLoad(it)!! }
            .let { BusLineConverter().fastConvertToList(it) }
            .mapNotNull { line ->
                types[line.typeId]?.let { type ->
                    BusLine(
                        BusLineId(line.id), line.name,
                        BusType(BusTypeId(type.id), BusTypeId(type.parentId), type.name, type.bus, type.nightly),
                        line.comment
                    )
                }
            }
    }

    /**
     * Maps bus_line columns; a NULL name or comment becomes an empty string.
     */
    private class BusLineConverter : ConverterImpl<BusLineDb>() {
        override fun createInstance(id: Int) = BusLineDb(id)
        override fun getColumns() = mutableListOf("bus_line.id", "bus_line.name", "bus_line.type_id", "bus_line.comment")
        override fun convert(cursor: Cursor, entity: BusLineDb): Int {
            val index = getIndexes()
            index[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
            index[1].takeIf { it != -1 }?.also { entity.name = cursor.getString(it).orEmpty() }
            index[2].takeIf { it != -1 }?.also { entity.typeId = cursor.getInt(it) }
            index[3].takeIf { it != -1 }?.also { entity.comment = cursor.getString(it).orEmpty() }
            // Four, one per listed column.
            return 4
        }
    }

    /**
     * Maps bus_type columns, turning the stored integer into a FormOfTransport and reading nightly
     * with the framework's getBoolean.
     */
    private class BusTypeConverter : ConverterImpl<BusTypeDb>() {
        override fun createInstance(id: Int) = BusTypeDb(id)
        override fun getColumns() =
            mutableListOf("bus_type.id", "bus_type.parent_id", "bus_type.name", "bus_type.bus", "bus_type.nightly")
        override fun convert(cursor: Cursor, entity: BusTypeDb): Int {
            val index = getIndexes()
            index[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
            index[1].takeIf { it != -1 }?.also { entity.parentId = cursor.getInt(it) }
            index[2].takeIf { it != -1 }?.also { entity.name = cursor.getString(it).orEmpty() }
            index[3].takeIf { it != -1 }?.also { entity.bus = FormOfTransport.convert(cursor.getInt(it)) }
            index[4].takeIf { it != -1 }?.also { entity.nightly = cursor.getBoolean(it) }
            // Five, one per listed column.
            return 5
        }
    }
}
