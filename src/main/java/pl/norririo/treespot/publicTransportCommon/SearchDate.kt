package pl.norririo.treespot.publicTransportCommon

import android.os.Bundle
import java.util.Date

private const val SEARCH_DATE = "search_date"

/** When a searched connection should leave at the earliest. */
fun Bundle.putSearchDate(date: Date): Bundle = apply { putLong(SEARCH_DATE, date.time) }

fun Bundle.getSearchDate(): Date? = if (containsKey(SEARCH_DATE)) Date(getLong(SEARCH_DATE)) else null
