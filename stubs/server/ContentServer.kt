// Replacement for the servers the app talks to (the weather forecast, database updates and the
// offline data packs): a small HTTP server that serves files of the project's test data
// (src/test/resources/server). The app is pointed at it by the "treespot.server" setting
// (ServerSetting), which keeps each URL's path and query.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import pl.norririo.framework.core.network.ServerSetting

/**
 * Serves GET and HEAD: a request's path is a file under [root] (query left out), unless one of
 * [ROUTES] matches the path first. Files go with their Last-Modified time; anything else is 404.
 */
class ContentServer(private val root: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val file = ROUTES.firstOrNull { it.first.matches(path) }?.let { File(root, it.second) }
                ?: File(root, path.trimStart('/'))
            val head = exchange.requestMethod == "HEAD"
            if (file.isFile && file.canonicalPath.startsWith(root.canonicalPath)) {
                exchange.responseHeaders.add("Last-Modified", httpDate(file.lastModified()))
                exchange.sendResponseHeaders(200, if (head) -1 else file.length())
                if (!head) exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun httpDate(millis: Long): String =
        java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
            java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC)
        )

    companion object {
        init {
            // Each response goes out at once, not after the client's delayed acknowledgement (some 40 ms a file).
            System.setProperty("sun.net.httpserver.nodelay", "true")
        }

        /** Paths that are not a file of their own: a pattern and the file under root it serves. */
        val ROUTES = listOf(
            Regex("/styles/basic-preview/\\d+/\\d+/\\d+@2x\\.png") to "tiles/tile.png"
        )

        /** Runs the server: arguments are the data folder and the port (e.g. 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer(File(args.getOrElse(0) { "src/test/resources/server" }), args.getOrElse(1) { "8080" }.toInt()).start()
            println("Content server at ${server.url}; run the app with -D${ServerSetting.PROPERTY}=${server.url}")
        }
    }
}
