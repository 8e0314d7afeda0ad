package pl.norririo.framework.core_database.configuration

enum class RouterType {
    /** Each trip's route is the track of its GPX points. */
    GPX
}
