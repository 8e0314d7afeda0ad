package pl.norririo.framework.core_treespot_framework.repository

import io.reactivex.Single
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Reads entities of one table from a database; the query runs when the Single is subscribed to.
 */
abstract class Repository<T>(private val database: ControlledDatabase) {
    protected abstract fun createConverter(): ConverterImpl<T>

    fun getAndConvertItems(sql: RawSql): Single<List<T>> =
        Single.fromCallable { createConverter().fastConvertToList(database.query(sql)) }

    /**
     * An empty entity (id 0) when the query finds nothing.
     */
    fun getAndConvertItem(sql: RawSql): Single<T> =
        Single.fromCallable { createConverter().convertSingle(database.query(sql)) }
}
