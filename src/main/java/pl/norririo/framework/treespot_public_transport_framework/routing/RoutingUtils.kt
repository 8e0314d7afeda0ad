/*
 * Joins the items' string forms with separator, e.g. join("-", listOf(1, 2)) gives "1-2".
 */
package pl.norririo.framework.treespot_public_transport_framework.routing

internal object RoutingUtils {
    fun join(separator: String, items: List<Any>): String = items.joinToString(separator)
}
