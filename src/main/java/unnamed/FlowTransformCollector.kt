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
                val lookup = transform.config.lookup
                // Mode 0 requires the value to be a list; any other value fails this cast.
                val input = value as List<ReseedTarget>
                val results = ArrayList<ResultItem>()
                for (item in input) {
                    var task: ResolvedItem? = null
                    if (lookup != null) {
                        val candidate = lookup.find(item.key)
                        if (candidate != null) {
                            // Each item resolves on the IO dispatcher in turn, in input order.
                            task = withContext(Dispatchers.IO) { resolveTask(candidate, item) }
                        }
                    }
                    val result = ResultItem(
                        item.key,
                        item.data,
                        item.computeValue(),
                        task != null || lookup?.find(item.key) != null,
                        task
                    )
                    results.add(result)
                }
                downstream.emit(results)
            }
            else -> {
                (value as Number).toLong()
                val result = withContext(Dispatchers.IO) { coroutineTask(transform) }
                downstream.emit(result)
            }
        }
    }
}
