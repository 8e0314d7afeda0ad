package pl.norririo.framework.core_database.extensions

import android.database.Cursor

/**
 * "bus_stop.name" gives "name", the name a cursor knows the column by.
 */
fun String.removeTableName(): String = substringAfterLast('.')

fun Cursor.getBoolean(index: Int): Boolean = !isNull(index) && getInt(index) != 0

fun Cursor.getNullableString(index: Int): String? = if (isNull(index)) null else getString(index)
