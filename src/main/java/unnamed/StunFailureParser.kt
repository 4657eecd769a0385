package unnamed

object StunFailureParser {
    /** The [ProbeKind] a failure message names before its first ':' ("punch: timed out"), or null. */
    @JvmStatic
    fun parse(message: String?): ProbeKind? {
        val kind = message?.substringBefore(':', "")?.trim() ?: return null
        return ProbeKind.entries.firstOrNull { it.name.equals(kind, ignoreCase = true) }
    }
}
