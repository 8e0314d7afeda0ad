package pl.norririo.framework.core_database.controlledDatabase

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * An open database that tells its readers when its data is in place.
 */
class ControlledDatabase(val database: SQLiteDatabase) {
    private val dataReady = BehaviorSubject.createDefault(false)

    /**
     * Emits once the data is ready, at once for a subscriber that comes later.
     */
    fun getDataReady(): Observable<Boolean> = dataReady.filter { it }

    fun notifyDataReady() = dataReady.onNext(true)

    fun query(sql: RawSql): Cursor = database.rawQuery(sql.sql, sql.args.toTypedArray())
}
