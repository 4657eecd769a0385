package unnamed

import java.io.RandomAccessFile
import java.nio.channels.FileLock

/**
 * One network's router as RouterManager knows it: a process started here (with its lock) or a router another
 * process runs, known only by its published SOCKS port.
 */
class RouterHandle(
    val target: I2pNetwork,
    val hops: Int,
    val lock: FileLock?,
    val lockFile: RandomAccessFile?,
    val errorReporter: ErrorReporter?,
    val socksPort: Int,
    val settings: ReseedSettings?,
    val domesticState: DomesticCidrs?,
) {
    @Volatile
    var lastActivity: Long = System.currentTimeMillis()

    @Volatile
    var ready: Boolean = false

    /** Whether this process started the router and holds its process. */
    fun isControlled(): Boolean = errorReporter != null
}

/** The i2pd process started for a network. */
class ErrorReporter(val process: Process)

/** What a relaying router's config gets: bandwidth class, share, and its I2PControl socket and password. */
class RelayControl(val bandwidth: String, val sharePercent: Int, val socketPath: String, val password: String)

/** Relay settings of a network: the bandwidth class its router offers and the share of it for transit. */
data class ReseedSettings(val bandwidth: Bandwidth, val sharePercent: Int) {
    /** i2pd's bandwidth classes. */
    enum class Bandwidth(val code: String) { L("L"), O("O"), P("P"), X("X") }
}

/** The domestic and outside networks and the domestic CIDR list handed to a relay router. */
data class DomesticCidrs(val domesticNetwork: Int, val outsideNetwork: Int, val cidrs: String)

/** Writes the sections of an i2pd config file. */
object ConfigWriter {
    /** Appends `[name]`, one `key = value` line per entry, and a blank line. */
    fun appendSection(builder: StringBuilder, name: String, vararg entries: Pair<String, String>) {
        builder.appendLine("[$name]")
        entries.forEach { (key, value) -> builder.appendLine("$key = $value") }
        builder.appendLine()
    }
}
