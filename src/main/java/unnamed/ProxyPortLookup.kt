package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Suspend lambdas over the I2P routers; kind 1 waits for [target]'s router and gives its SOCKS port. */
class ProxyPortLookup(
    val router: RouterManager,
    val target: I2pNetwork,
    val hops: Int,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = router.awaitSocksPort(target, hops, 180_000L) {}
}
