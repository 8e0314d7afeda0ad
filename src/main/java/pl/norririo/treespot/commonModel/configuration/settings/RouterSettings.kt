/*
 * Tells the framework to build routes from GPX data and which parameter id holds each segment's
 * colour.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_database.configuration.RouterType

object RouterSettings : AbstractRouterSettings() {

    override val segmentColorParamId: Int = 2
    override val routerType: RouterType = RouterType.GPX
}
