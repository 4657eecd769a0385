// kotlinx.coroutines' coroutineScope, withTimeoutOrNull and Job/Deferred under the
// renamed names SuspendTaskContinuation calls, and the app's own blocks its kinds 2, 3, 4, 10, 11 and 15 run.
package unnamed

import android.content.Context
import android.net.Uri
import app.jalvevex.core.NativeCore
import java.io.File
import java.net.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient

/** Runs [block] as a suspend call that resumes [completion], or returns its value when it does not suspend. */
@Suppress("UNCHECKED_CAST")
internal fun callSuspend(completion: Any?, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

@Suppress("UNCHECKED_CAST")
internal fun scopedBlock(block: Any?) = block as suspend CoroutineScope.() -> Any?

object ScopeUtils {
    @JvmStatic fun runScoped(block: Any?, completion: Continuation<*>): Any? = callSuspend(completion) { coroutineScope(scopedBlock(block)) }

    /** A fresh token for [key]: equal keys give unequal tokens. */
    @JvmStatic fun tokenFor(key: Any?): Any = listOf(key, Any())
}

object ServiceHelpers {
    @JvmStatic fun runWithTimeout(millis: Long, block: Any?, completion: Continuation<*>): Any? =
        callSuspend(completion) { withTimeoutOrNull(millis, scopedBlock(block)) }
}

object CollectionSizes {
    @JvmStatic fun sizeOr(items: Iterable<*>, fallback: Int): Int = if (items is Collection<*>) items.size else fallback
}

class BackgroundDispatcher private constructor() {
    companion object {
        @JvmField val INSTANCE: CoroutineContext = Dispatchers.IO
    }
}

/** Kotlin's throwKotlinNothingValueException; as a type, what a config load reports its errors to. */
interface ErrorHandler {
    fun onError(error: Throwable)

    companion object {
        @JvmStatic fun failNothing(): Nothing = throw IllegalStateException("a Nothing-typed call returned")
    }
}

interface PendingValue {
    fun completedValue(): Any?
}

interface JobState {
    fun isDone(): Boolean
    val isCancelled: Boolean
    fun cancel(cause: CancellationException?)
}

/** A launched or async job. */
class TaskJob(@JvmField val job: Job) : PendingValue, JobState {
    override fun isDone() = job.isCompleted
    override val isCancelled get() = job.isCancelled
    override fun cancel(cause: CancellationException?) = job.cancel(cause)
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun completedValue(): Any? = (job as Deferred<*>).getCompleted()
    fun join(completion: Continuation<*>): Any? = callSuspend(completion) { job.join() }
}

/** Waits for every job of [jobs] (kind 2). */
class AwaitAllTask(private val jobs: List<Any?>, completion: Continuation<*>?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = callSuspend(completion) { jobs.map { (it as TaskJob).job as Deferred<*> }.awaitAll() }
}

/** Runs one probe, a suspend block giving its time in ms (kind 8). */
class ItemTask(private val item: Any?, completion: Continuation<*>?, private val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = callSuspend(completion) { (item as suspend () -> Long?)() }
}

/** Writes [text] into the document at [uri]; false when that failed (kind 1). */
class SaveTask(
    private val context: Context,
    private val uri: Uri,
    private val text: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = try {
        context.contentResolver.openOutputStream(uri)!!.use { it.write(text.toByteArray()) }
        true
    } catch (e: Exception) {
        false
    }
}

/** What the diagnostics screen's jobs run on. */
class DiagnosticsServices(@JvmField val archiver: CoreArchiver)

/** Copies the installed core into a folder, on [dispatcher]; null while no core is installed. */
class CoreArchiver(private val installer: CoreInstaller) {
    @JvmField val dispatcher: CoroutineContext = Dispatchers.IO

    fun export(target: File): File? {
        val version = installer.state.value.installedVersion ?: return null
        val core = installer.cacheStore.libraryFile(version, NativeCore.INSTANCE.processAbi)
        return core.copyTo(File(target, core.name), true)
    }
}

/** [CoreArchiver.export] as a block (kind 7). */
class ExportTask(private val archiver: CoreArchiver, private val target: File, completion: Continuation<*>?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = archiver.export(target)
}

interface FailureNotifier {
    fun notifyFailure()
}

interface FileSharer {
    fun share(file: File)
}

/** The local SOCKS proxy's host. */
object LocalProxy {
    @JvmField val host = "127.0.0.1"
}

interface ProxyRequest

interface ProxyProfile {
    val id: String
}

/** Hands out the port of a local SOCKS proxy for a request and profile. */
interface LocalProxyManager {
    val settings: Any?
    fun acquirePort(request: ProxyRequest, profileId: String, settings: Any?, onProgress: TaggedCallback, completion: Continuation<*>): Any?
}

class TaggedCallback(@JvmField val kind: Int)

class ProxyClientResult(@JvmField val client: OkHttpClient)

object HttpClients {
    @JvmStatic fun create(proxy: Proxy, config: ClientConfigBlock): OkHttpClient = config.apply(OkHttpClient.Builder().proxy(proxy)).build()
}

/** Gives a client builder [timeout] as its call timeout (kind 4). */
class ClientConfigBlock(private val timeout: Duration, private val kind: Int) {
    fun apply(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.callTimeout(timeout)
}

interface LoadRequest {
    val source: Any?
    val force: Boolean
}

/** Loads a config from a source. */
abstract class ConfigLoader {
    abstract fun load(source: Any?, name: String, force: Boolean, onError: ErrorHandler, completion: Continuation<*>): Any?

    companion object {
        lateinit var INSTANCE: ConfigLoader
    }
}

/** Whether the app connects on its own after [reason] (kind 8): the settings' auto-connect. */
class DeferredTask(private val reason: String, private val context: Context, private val settings: Any?, completion: Continuation<*>?, private val kind: Int) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = callSuspend(completion) { (settings as suspend () -> Boolean)() }
}
