/*
 * Maps each emitted value to a new value and forwards it downstream. In list mode every I2pNetwork
 * becomes a ResultItem, with a stream prepared on the IO dispatcher when the router has a control
 * client for its id. In the other mode the incoming number is only cast, and the provider's
 * gateway is fetched on IO and emitted.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FlowTransformCollector(
    val downstream: FlowCollector<Any?>,
    val transform: Toggle,
    val mode: Byte // 0 = list, otherwise number
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val lookup = transform.holder.router
                val input = value as List<I2pNetwork>
                val results = ArrayList<ResultItem>()
                for (item in input) {
                    var task: ResolvedItem? = null
                    if (lookup != null) {
                        val candidate = lookup.controlClientFor(item.id)
                        if (candidate != null) {
                            task = withContext(Dispatchers.IO) { candidate.prepareStream(item) }
                        }
                    }
                    // The fourth flag is true when a stream was prepared or, failing that, when a
                    // second lookup finds a control client; with no router it is false.
                    val result = ResultItem(
                        item.id,
                        item.name,
                        item.isPublic(),
                        task != null || lookup?.controlClientFor(item.id) != null,
                        task
                    )
                    results.add(result)
                }
                downstream.emit(results)
            }
            else -> {
                (value as Number).toLong()
                val result = withContext(Dispatchers.IO) { transform.holder.provider.gateway() }
                downstream.emit(result)
            }
        }
    }
}
