// Stand-in for the app's server (feed, chat, watch pages, emoji images), which can't be had here.
// It keeps the streams and chat messages given to it and serves them in the app's JSON shapes.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StubServer : AutoCloseable {
    private val streams = LinkedHashMap<String, String>()
    private val chats = HashMap<String, MutableList<String>>()
    private val replays = HashSet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url = "http://localhost:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    /** A stream is a JSON object with videoId, title and channel. */
    @Synchronized
    fun addStream(stream: String) {
        streams[Json.parseToJsonElement(stream).jsonObject["videoId"]!!.jsonPrimitive.content] = stream
    }

    /** The message, a JSON object, is served as given; replay marks the video's chat a replay. */
    @Synchronized
    fun addMessage(videoId: String, message: String, replay: Boolean = false) {
        chats.getOrPut(videoId) { mutableListOf() } += message
        if (replay) replays += videoId
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val chat = path.removePrefix("/chat/")
        val videoId = exchange.requestURI.query.orEmpty().removePrefix("v=")
        when {
            path == "/feed" -> send(exchange, 200, "[${streams.values.joinToString(",")}]")
            path != chat -> send(exchange, 200, """{"messages":[${chats[chat].orEmpty().joinToString(",")}],"isReplay":${chat in replays}}""")
            path == "/watch" && videoId in streams ->
                send(exchange, 200, """<script>var player = {"hlsManifestUrl":"$url/hls/$videoId/index.m3u8"};</script>""")
            path.startsWith("/emoji/") -> {
                val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
                image.createGraphics().apply { color = java.awt.Color(path.hashCode()) }.fillRect(0, 0, 16, 16)
                send(exchange, 200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
            }
            else -> send(exchange, 404, "Not found")
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = body as? ByteArray ?: body.toString().encodeToByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
