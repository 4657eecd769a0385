// Stand-in for collectAsState's collection: copies each value of the flow into the composition's state.
package unnamed

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
fun collectInto(flow: StateFlow<*>, state: MutableState) {
    GlobalScope.launch(Dispatchers.Unconfined) { flow.collect { state.setValue(it) } }
}
