package pl.norririo.library.units.distance

import java.util.Locale

data class Distance(val inMeters: Double) : Comparable<Distance> {
    override fun compareTo(other: Distance) = inMeters.compareTo(other.inMeters)

    /**
     * Whole metres below a kilometre ("850 m"), otherwise kilometres with one decimal ("1.2 km",
     * with the default locale's decimal sign).
     */
    fun toStringKmMetres(): String =
        if (inMeters < 1000) "${inMeters.toInt()} m"
        else String.format(Locale.getDefault(), "%.1f km", inMeters / 1000)
}
