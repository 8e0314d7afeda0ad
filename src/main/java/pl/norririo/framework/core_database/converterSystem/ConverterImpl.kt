package pl.norririo.framework.core_database.converterSystem

import android.database.Cursor
import pl.norririo.framework.core_database.extensions.removeTableName

/**
 * Turns cursor rows into entities. getColumns names the columns a converter reads, qualified or
 * with an alias ("x.name as alias"); getIndexes gives their positions in the cursor being read,
 * -1 for a column the query did not select.
 */
abstract class ConverterImpl<T> {
    private var indexes = IntArray(0)

    abstract fun createInstance(id: Int): T
    abstract fun getColumns(): MutableList<String>
    abstract fun convert(cursor: Cursor, entity: T): Int

    fun getIndexes(): IntArray = indexes

    private fun prepareIndexes(cursor: Cursor) {
        indexes = getColumns()
            .map { cursor.getColumnIndex(it.substringAfterLast(" as ").removeTableName()) }
            .toIntArray()
    }

    /**
     * The first row, or an empty entity with id 0 when there is none. The cursor is closed.
     */
    fun convertSingle(cursor: Cursor): T = cursor.use {
        prepareIndexes(it)
        createInstance(0).also { entity -> if (it.moveToFirst()) convert(it, entity) }
    }

    /**
     * Every row, in the cursor's order. The cursor is closed.
     */
    fun fastConvertToList(cursor: Cursor): List<T> = cursor.use {
        prepareIndexes(it)
        val list = ArrayList<T>(it.count)
        while (it.moveToNext()) {
            list.add(createInstance(0).also { entity -> convert(it, entity) })
        }
        list
    }
}
