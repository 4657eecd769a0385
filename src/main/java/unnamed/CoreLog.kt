package unnamed

import app.jalvevex.core.NativeCore

/** The native core's log as the controller follows it: spans of core work, errors, and the core's own lines, into [sink]. */
class CoreLog(private val sink: (String) -> Unit) {
    @Volatile
    private var span: String? = null

    fun begin(name: String) {
        span = name
    }

    fun end() {
        drain()
        span = null
    }

    /** Drops the lines a replaced monitor left unread. */
    fun clear() {
        lines()
    }

    fun stop() = drain()

    fun error(message: String) = sink("core: $message")

    /** Each unread line, with the span's name after the core's level tag, where the level rule (CommandRunner kind 7) reads it. */
    private fun drain() {
        val prefix = span?.let { "[$it] " }.orEmpty()
        lines()?.lineSequence()?.filter { it.isNotBlank() }?.forEach { sink(it.replaceFirst(Regex("^(\\[\\w+] )?"), "$1$prefix")) }
    }

    /** The core's unread log; none while no core is loaded (a connect that found no core). */
    private fun lines(): String? = try {
        NativeCore.drainLogs()
    } catch (e: UnsatisfiedLinkError) {
        null
    }
}
