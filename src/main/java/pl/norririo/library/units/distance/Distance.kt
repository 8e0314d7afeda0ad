package pl.norririo.library.units.distance

data class Distance(val inMeters: Double) : Comparable<Distance> {
    override fun compareTo(other: Distance) = inMeters.compareTo(other.inMeters)
}
