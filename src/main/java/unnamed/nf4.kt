// kotlinx.coroutines' StateFlowImpl under its obfuscated name: j = set value, l = compare-and-set.
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class nf4(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    fun j(value: Any?) {
        flow.value = value
    }

    fun l(expect: Any?, update: Any?): Boolean = flow.compareAndSet(expect, update)
}
