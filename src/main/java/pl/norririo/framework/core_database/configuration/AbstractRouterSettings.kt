package pl.norririo.framework.core_database.configuration

/**
 * How the app's trips get their routes: routerType says where a route comes from and
 * segmentColorParamId which parameter of a segment holds its colour.
 */
abstract class AbstractRouterSettings {
    abstract val segmentColorParamId: Int
    abstract val routerType: RouterType
}
