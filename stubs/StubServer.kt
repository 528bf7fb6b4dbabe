// Stand-in for the app's server (feed, chat, watch pages, emoji images), which can't be had here.
// It keeps the streams and chat messages given to it, by POST or by the add methods, and serves them
// back in the app's JSON shapes; tests start it on a free port and point telvovo.server at it.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StubServer(port: Int = 0) : AutoCloseable {
    private val streams = LinkedHashMap<String, String>()
    private val chats = HashMap<String, MutableList<String>>()
    private val replays = HashSet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url = "http://localhost:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    /** Adds a stream to the feed: a JSON object with videoId, title and channel. */
    @Synchronized
    fun addStream(stream: String) {
        streams[Json.parseToJsonElement(stream).jsonObject["videoId"]!!.jsonPrimitive.content] = stream
    }

    /** Adds a chat message (a JSON object, kept as given) to a video's chat; replay marks that chat a replay. */
    @Synchronized
    fun addMessage(videoId: String, message: String, replay: Boolean = false) {
        chats.getOrPut(videoId) { mutableListOf() } += message
        if (replay) replays += videoId
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.query.orEmpty()
        val body = exchange.requestBody.readBytes().decodeToString()
        val chat = path.removePrefix("/chat/")
        if (exchange.requestMethod == "POST") {
            if (path == "/feed") addStream(body) else addMessage(chat, body, query == "replay")
            return send(exchange, 204, "", null)
        }
        when {
            path == "/feed" -> send(exchange, 200, "application/json", "[${streams.values.joinToString(",")}]")
            path.startsWith("/chat/") -> send(exchange, 200, "application/json",
                """{"messages":[${chats[chat].orEmpty().joinToString(",")}],"isReplay":${chat in replays}}""")
            path == "/watch" && query.removePrefix("v=") in streams -> send(exchange, 200, "text/html",
                """<html><script>var player = {"hlsManifestUrl":"$url/hls/${query.removePrefix("v=")}/index.m3u8"};</script></html>""")
            path.startsWith("/emoji/") -> send(exchange, 200, "image/png", png(Color(path.hashCode() and 0xFFFFFF)))
            else -> send(exchange, 404, "text/plain", "Not found")
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: Any?) {
        val bytes = if (body is ByteArray) body else body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body == null) -1 else bytes.size.toLong())
        if (body != null) exchange.responseBody.write(bytes)
    }

    /** A small PNG of one solid colour. */
    private fun png(color: Color): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = color; fillRect(0, 0, 16, 16) }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    override fun close() = server.stop(0)
}
