package unnamed

import java.io.File
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer

/**
 * The app's merged value holder. Built over a file (files/reports/queue.json) it is the queue of
 * pending reports, kept as a JSON list; an unreadable file counts as an empty queue. Built over a
 * block it gives the gateway to the VPN service, which the block hands out once the graph has it.
 */
class ValueProvider private constructor(private val queueFile: File?, private val block: (suspend () -> Any?)?) {
    constructor(file: File) : this(file, null)
    constructor(block: suspend () -> Any?) : this(null, block)

    val file: File get() = queueFile!!

    suspend fun gateway(): ServiceGateway = block!!() as ServiceGateway

    /** An HTTP client through the running tunnel's local proxy, null while no tunnel runs. */
    suspend fun tunnelClient(): HttpClient? = (gateway().detach() as ProxyEndpoint?)?.let {
        HttpClient(BundleFetcher.buildProxyClient(ProxyConfig(it.host, it.port, it.username, it.password)).client)
    }

    private val format = ListSerializer(ErrorReport.serializer())

    fun load(): List<ErrorReport> = try {
        if (file.isFile) defaultJson.decodeFromString(format, file.readText()) else emptyList()
    } catch (e: IllegalArgumentException) {
        emptyList()
    }

    fun save(reports: List<ErrorReport>) {
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        part.writeText(defaultJson.encodeToString(format, reports))
        if (!part.renameTo(file)) throw IOException("cannot replace $file")
    }
}
