package pl.norririo.treespot.publicTransportRepository.busStop

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.loader.SimpleLoader
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionStopSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusStopSqlBuilder
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.publicTransportRepository.busDirectionStop.BusDirectionStopConverter
import pl.norririo.treespot.publicTransportRepository.busDirectionStop.BusDirectionStopDb

/**
 * Reads bus stops through SimpleLoader, building each query with the SQL builders; every public
 * method runs its queries on DispatcherProvider.IO.
 */
class DatabaseBusStopRepository(private val simpleLoader: SimpleLoader) : BusStopRepository {
    /**
     * Each stop is converted with an empty variant string, so every stop returned here has an
     * empty variants list ("" splits to [""], and the empty entry is filtered out).
     */
    override suspend fun getBusStops(): List<BusStop> = withContext(DispatcherProvider.IO) {
        // The loader result is forced non-null with !!, so a null cursor throws
        // NullPointerException instead of yielding an empty list.
        BusStopSqlBuilder().withAll()
            .buildSql()
            .let { simpleLoader.simpleLoad(it)!! }
            .let { BusStopConverter().fastConvertToList(it) }
            .map { busStopDb ->
                busStopDb.convert("")
            }
    }

    /**
     * Looks up one stop by id; when a direction is given, the variant comes from that direction's
     * stop row, and a null direction gives an empty variant through orEmpty.
     */
    override suspend fun getBusStop(id: BusStopId, busDirectionId: BusDirectionId?): BusStop =
        withContext(DispatcherProvider.IO) {
            BusStopSqlBuilder().withAll()
                .filterById { FilterOption.EQ(it, id.rawValue) }
                .buildSql()
                .let { simpleLoader.simpleLoad(it)!! }
                .let { cursor ->
                    val variant =
                        busDirectionId?.let {
                            // The direction-stop query is filtered on both the direction id and
                            // the stop id and ordered by sequence ascending before convertSingle
                            // reads the cursor.
                            BusDirectionStopSqlBuilder().withAll()
                                .filterByBusDirectionId { FilterOption.EQ(it, busDirectionId.rawValue) }
                                .filterByBusStopId { FilterOption.EQ(it, id.rawValue) }
                                .sortBySequence { SortOption.ASC(it) }
                                .buildSql()
                                .let { simpleLoader.simpleLoad(it)!! }
                                .let { BusDirectionStopConverter().convertSingle(it) }
                                .variant
                        }.orEmpty()
                    // The variant text becomes the stop's variants, e.g. "A,,B" gives [A, B].
                    BusStopConverter().convertSingle(cursor).convert(variant)
                }
        }

    /**
     * Returns stops in ascending sequence order for the direction; each row triggers its own
     * getBusStop call (two queries), so N rows cost 1 + 2N queries. A stop listed twice in the
     * direction appears twice.
     */
    override suspend fun getBusStops(busDirectionId: BusDirectionId): List<BusStop> =
        withContext(DispatcherProvider.IO) {
            BusDirectionStopSqlBuilder().withAll()
                .filterByBusDirectionId { FilterOption.EQ(it, busDirectionId.rawValue) }
                .sortBySequence { SortOption.ASC(it) }
                .buildSql()
                .let { simpleLoader.simpleLoad(it)!! }
                .let { BusDirectionStopConverter().fastConvertToList(it) }
                .mapNotNull { busDirectionStopDb: BusDirectionStopDb ->
                    getBusStop(BusStopId(busDirectionStopDb.busStopId), busDirectionId)
                }
        }

    // The variant string is a comma-separated list; empty entries are dropped.
    private fun BusStopDb.convert(variant: String): BusStop = BusStop(
        id = BusStopId(id),
        name = name,
        position = position?.toLatLngAlt() ?: LatLngAlt.create(0.0, 0.0),
        groupId = groupId,
        onDemand = onDemand,
        street = street,
        variants = variant.split(",").filter { it.isNotEmpty() }
    )
}
