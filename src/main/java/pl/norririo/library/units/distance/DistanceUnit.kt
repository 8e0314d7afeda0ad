package pl.norririo.library.units.distance

enum class DistanceUnit(val meters: Double) {
    METER(1.0)
}

fun Long.toDistance(unit: DistanceUnit) = Distance(this * unit.meters)

/** This number of metres as a distance. */
fun Float.getMeters() = Distance(toDouble())
