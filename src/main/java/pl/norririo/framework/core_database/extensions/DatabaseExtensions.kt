package pl.norririo.framework.core_database.extensions

import android.database.Cursor

/**
 * "bus_stop.name" gives "name", the name a cursor knows the column by.
 */
fun String.removeTableName(): String = substringAfterLast('.')

fun Cursor.getBoolean(index: Int): Boolean = !isNull(index) && getInt(index) != 0

fun Cursor.getNullableString(index: Int): String? = if (isNull(index)) null else getString(index)

/**
 * The named column's text; null when the query did not select that column or its value is null.
 */
fun Cursor.getOptionalString(column: String): String? =
    getColumnIndex(column).takeIf { it != -1 }?.let { getNullableString(it) }
