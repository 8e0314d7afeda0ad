package pl.norririo.library.units.duration.extensions

import kotlin.time.Duration

/** Whole minutes, e.g. "75 min". */
fun Duration.toStringMinute(): String = "$inWholeMinutes min"

/** Hours, minutes and seconds, e.g. "1:05:09". */
fun Duration.toStringColon(): String = toComponents { hours, minutes, seconds, _ ->
    String.format("%d:%02d:%02d", hours, minutes, seconds)
}
