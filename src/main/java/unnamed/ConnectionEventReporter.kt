/*
 * Queues one "connect_ok" report for a connection, labelled "bridge" when secure and "direct"
 * otherwise.
 */
package unnamed

class ConnectionEventReporter(
    val connector: ReportUploader,
    val timestamp: Long,
    val address: String,
    val secure: Boolean,
    val timeout: Long
) {
    suspend fun report() {
        val type = if (secure) "bridge" else "direct"
        connector.enqueueReport(timestamp, address, "connect_ok", type, timeout)
    }
}
