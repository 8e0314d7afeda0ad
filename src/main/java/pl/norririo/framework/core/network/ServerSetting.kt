package pl.norririo.framework.core.network

import java.net.URL

/**
 * Where the app's remote URLs go. The system property "treespot.server" (e.g.
 * http://127.0.0.1:8080) sends every URL to that server, keeping its path and query; unset, the
 * URLs go where they are written.
 */
object ServerSetting {
    const val PROPERTY = "treespot.server"

    fun resolve(url: String): URL {
        val server = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return URL(url)
        val written = URL(url)
        return URL(server.trimEnd('/') + written.file)
    }
}
