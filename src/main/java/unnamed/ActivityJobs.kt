package unnamed

import android.app.Activity
import app.jalvevex.JalvevexApp
import app.jalvevex.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The job and callback groups MainActivity launches and registers; in each, kind picks the body.

/** While the activity lives, each VPN consent intent the repository asks for is launched for a result. */
class VpnRepositoryJob(val activity: MainActivity, val repository: VpnRepositoryImpl, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.events.collect { activity.launcher.a(it) }
}

/** 10: the VPN consent's answer; once granted, the tunnel connects to the server asked for. */
class ResultCallback(val activity: MainActivity, val kind: Byte) : ActivityResultLifecycleObserver.Callback {
    override fun a(result: Any?) {
        when (kind.toInt()) {
            10 -> if ((result as ActivityResultContracts.Result).resultCode == Activity.RESULT_OK) {
                (Delay.graphOf(activity).serviceGateway as? VpnRepositoryImpl)?.let { s32.v(activity).launch { it.connectTunnel(it.consentFor) } }
            }
            else -> throw IllegalArgumentException("ResultCallback kind $kind")
        }
    }
}

/** On each start of the activity. 19: the queued error reports go to the report endpoint beside the bundle's. */
class AppJob(val app: JalvevexApp, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            19 -> {
                val graph = app.graph
                val reports = graph.reports ?: return
                val bundleUrl = (graph.presenter.state.value?.channels ?: graph.config.bundleSpec).direct.firstOrNull() ?: return
                reports.uploadPendingReports(HttpClient(BundleFetcher.buildClient(null)), bundleUrl, 20)
            }
            else -> throw IllegalArgumentException("AppJob kind $kind")
        }
    }
}
