package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Test stand-in for the report endpoint and the WARP registration API (until stubs/server takes them). */
class StandInServer(port: Int = 0) : AutoCloseable {
    val reports = mutableListOf<String>()
    val keys = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port get() = server.address.port
    val url get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/v1/report") { ex -> reply(ex, if (ex.requestMethod == "POST") { reports += ex.requestBody.readBytes().decodeToString(); 204 } else 405, "") }
        server.createContext("/") { ex -> warp(ex) }
        server.start()
    }

    private fun warp(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (!path.startsWith("/warp/v1/reg")) return reply(ex, 400, "{\"error\":\"unknown api version\"}")
        val id = path.removePrefix("/warp/v1/reg").trim('/')
        if (ex.requestMethod == "POST") {
            val key = Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject["key"]!!.jsonPrimitive.content
            val device = UUID.randomUUID().toString()
            keys[device] = key
            reply(ex, 200, buildJsonObject {
                put("id", device); put("account", "acct-" + device.take(8)); put("token", "t-$device")
                put("peer_key", "peer"); put("v4", "172.16.0.2"); put("v6", "fd01::2"); put("endpoint", "127.0.0.1:2408")
            }.toString())
        } else {
            val known = keys[id] != null && ex.requestHeaders.getFirst("Authorization") == "Bearer t-$id"
            reply(ex, if (known) 200 else 404, if (known) "{\"id\":\"$id\"}" else "")
        }
    }

    private fun reply(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.encodeToByteArray()
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
        ex.close()
    }

    override fun close() = server.stop(0)
}
