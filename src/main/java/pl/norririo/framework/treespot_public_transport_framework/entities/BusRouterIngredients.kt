/*
 * Holds the lookup tables that bus routing reads: each direction's parent, the directions serving
 * each stop, each direction's ordered stops, and per-stop distances. Only the distances can
 * change; injected entries stay until clearStopDistances restores the construction-time copy.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities

data class BusRouterIngredients(private val directionParentIds: Map<Int, Int>, private val stopDirections: Map<Int, Map<Int, Int>>,
                                private val directionStops: Map<Int, List<BusRouterDirectionStop>>, private val stopDistances: MutableMap<Int, Map<Int, Float>>){
    /**
     * Copied once at construction, so later injections never alter it and clearStopDistances
     * always returns to the original distances.
     */
    private val defaultStopDistances = stopDistances.toMap()

    fun directionsAtStop(stopId: Int): Map<Int, Int> {
        return stopDirections[stopId] ?: mutableMapOf()
    }

    fun directionParentId(directionId: Int): Int {
        // A missing direction yields 0, the same value as a stored parent id of 0.
        return directionParentIds[directionId] ?: 0
    }

    fun stopsAtDirection(directionId: Int): List<BusRouterDirectionStop> {
        return directionStops[directionId] ?: listOf()
    }

    fun distancesAtStop(stopId: Int): Map<Int, Float> {
        return stopDistances[stopId] ?: mapOf()
    }

    fun injectStopDistance(stopDistance: Pair<Int, Map<Int, Float>>) {
        stopDistances[stopDistance.first] = stopDistance.second
    }

    fun clearStopDistances() {
        stopDistances.clear()
        stopDistances.putAll(defaultStopDistances)
    }

    /**
     * Returns [first, second] only when secondStopId comes after firstStopId in the direction's
     * order, and otherwise returns an empty list; a repeated firstStopId replaces the earlier
     * match, and equal ids always give an empty list because the first branch matches first.
     */
    fun directionStopsFromStopId(firstStopId: Int, secondStopId: Int, directionId: Int) : List<BusRouterDirectionStop> {
        val stops = directionStops[directionId]
        var firstStopTime: BusRouterDirectionStop? = null
        var secondStopTime: BusRouterDirectionStop? = null
        stops?.let { directionStops->
            for (directionStop in directionStops) {
                if(directionStop.stopId == firstStopId)
                    firstStopTime = directionStop
                else if (firstStopTime != null && directionStop.stopId == secondStopId) {
                    secondStopTime = directionStop
                    break
                }
            }
        }
        firstStopTime?.let { first->
            secondStopTime?.let { second->
                return listOf(first, second)
            }
        }
        return listOf()
    }

    fun timeBetweenStopIdAndStopIdAtDirectionId(firstStopId: Int, secondStopId: Int, directionId: Int) : Long {
        val list = directionStopsFromStopId(firstStopId, secondStopId, directionId)
        if(list.size>1)
            // For example, stop times 100 and 160 give 60, while a missing or misordered pair
            // gives -1.
            return list[1].time - list[0].time
        else
            return -1
    }
}
