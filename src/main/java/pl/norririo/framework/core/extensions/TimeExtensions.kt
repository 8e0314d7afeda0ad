/*
 * Converts Long time units by integer division, dropping remainders: 1999 ms gives 1 s.
 */
package pl.norririo.framework.core.extensions

fun Long.millisToSeconds(): Long = this / 1000

fun Long.secondsToMinutes(): Long = this / 60
