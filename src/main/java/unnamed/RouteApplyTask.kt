package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class RouteApplyTask(
    private val router: DohResolver,
    val key: String,
    val payload: ByteArray,
    val timeoutMs: Int,
    val options: QueryOptions,
    val httpOk: Boolean,
) {
    suspend fun run(): DohResponse? {
        // With httpOk the resolver's HTTP query is used directly; otherwise routeQuery runs on the
        // IO dispatcher.
        return if (httpOk) {
            router.queryHttp(key, payload, timeoutMs, options)
        } else {
            withContext(Dispatchers.IO) {
                routeQuery(
                    key,
                    router,
                    payload,
                    timeoutMs,
                    options,
                )
            }
        }
    }
}
