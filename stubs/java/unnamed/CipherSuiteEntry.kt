// Stand-in for OkHttp's CipherSuite registry entry (its constructor and table are internal to OkHttp).
package unnamed

class CipherSuiteEntry(val javaName: String) {
    override fun toString(): String = javaName

    companion object {
        @JvmField
        val registry: MutableMap<String, CipherSuiteEntry> = LinkedHashMap()
    }
}
