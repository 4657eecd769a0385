/*
 * Holds a variant byte and six untyped slots, and run dispatches on that byte to one of several
 * unrelated suspend routines, casting the slots back to the types that branch expects. The
 * routines cover a few jobs: launching work for the newest element of a channel, building
 * I2P-proxied mirror clients for a /v1/ path, and supervising a delegated worker's future. Others
 * download a bundle with state rollback on cancellation, wait on lifecycle events through an
 * observer, configure output surfaces, or await parallel async work. The constructor used must
 * place values in the slots the chosen variant reads, and run's input is a CoroutineScope for most
 * variants but a URL list for variant 1.
 */
package unnamed

import android.util.Log
import android.view.Surface
import androidx.lifecycle.Lifecycle
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Slots s1 to s6 have no fixed meaning; each branch of run reads them under its own casts.
 */
class MultiStateCoroutine private constructor(
    private val variant: Byte,
    private val s1: Any?,
    private val s2: Any?,
    private val s3: Any?,
    private val s4: Any?,
    private val s5: Any?,
    private val s6: Any?,
) {
    /**
     * Fixes variant 3 and reorders the arguments so that installer is s1, secondText s2, target
     * s3, items s4, extras s5 and firstText s6; branch 3 reads them back in that layout.
     */
    constructor(
        installer: CoreInstaller,
        firstText: String,
        secondText: String,
        target: ArtifactEntry,
        items: ArrayList<*>,
        extras: List<*>,
    ) : this(3, installer, secondText, target, items, extras, firstText)

    /**
     * Leaves s1, s2 and s6 null, which fits variants 1 and 2, since they read nothing outside s3
     * to s5.
     */
    constructor(third: Any?, fourth: Any?, fifth: Any?, variant: Byte) :
        this(variant, null, null, third, fourth, fifth, null)

    /**
     * Fills s2 to s5, the slots read by variants 0 and 4.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Byte) :
        this(variant, null, second, third, fourth, fifth, null)

    /**
     * Also fills s1, which variant 5 and the fallback branch read.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Byte) :
        this(variant, first, second, third, fourth, fifth, null)

    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? {
        return when (variant) {
            0.toByte() -> {
                val scope = input as CoroutineScope
                val channel = s2 as ReceiveChannel<Any?>
                // Iterating the channel suspends between elements and ends only when the channel
                // is closed.
                for (element in channel) {
                    // Prefer an element that is already pending over the one just received.
                    val latest = channel.tryReceive().getOrNull() ?: element
                    // With A, B and C queued, A is received and B is taken by tryReceive and
                    // launched; the next pass receives C and launches it, so A is dropped.
                    scope.launch(
                        block = nb(latest, s3 as ef, s4 as MutableState, s5 as MutableState, null, 1.toByte())
                            as suspend CoroutineScope.() -> Unit
                    )
                }
                // Reached only after the channel closes.
                Unit
            }

            1.toByte() -> {
                val urls = input as List<String>
                // The config is null when the presenter state has no value, and select still
                // receives it.
                val config = (s3 as Presenter).state.value?.i2p
                val endpoints = I2pNetworks.select(config, I2pScope.BOTH)
                val factory = s5 as RouterManager
                // Path of the first URL that lies under /v1/.
                val path = urls.firstNotNullOfOrNull { url ->
                    Regex("^https?://[^/?#]+(/[^#]*)?(?:#.*)?$", RegexOption.IGNORE_CASE)
                        .find(url.trim())
                        ?.groupValues
                        ?.get(1)
                        ?.ifEmpty { "/" }
                        ?.takeIf { it.startsWith("/v1/") }
                }
                if (path == null) {
                    emptyList<Mirror>()
                } else {
                    // Builds one Mirror per selected endpoint, each from its own builder.
                    endpoints.map { endpoint ->
                        val address = endpoint.serviceUrl() + path
                        // Falls back to 1 when there is no config.
                        val count = config?.hops ?: 1
                        // The !! throws if buildClient returns null.
                        val client = BundleFetcher.buildClient(null)!!
                        val timeout = Duration.ofSeconds(60L)
                        val builder = client.newBuilder()
                        // Routes the client through this endpoint using the router manager and the
                        // hop count.
                        builder.proxySelector = I2PProxySelector(endpoint, factory, count)
                        builder.connectTimeout(timeout)
                        // The 60 second timeout passes through checkMillis as 60000 ms.
                        builder.readTimeoutMillis = TimeoutChecks.checkMillis(timeout.toMillis())
                        builder.followRedirects = false
                        var name = endpoint.name
                        // A blank name falls back to the id for the display name.
                        if (name.isBlank()) {
                            name = endpoint.id
                        }
                        Mirror(address, NetworkClient(builder).client, "I2P $name")
                    }
                }
            }

            2.toByte() -> {
                val scope = input as CoroutineScope
                val worker = s3 as xn2
                // -256 marks that no stop reason has been recorded; the launched job receives this
                // counter and may change it.
                val stopReason = AtomicInteger(-256)
                val future = worker.c()
                // The helper job gets the counter and the same future that is awaited below.
                val job = scope.launch(
                    block = nb(s4 as fo3, s5 as ig5, stopReason, future, null, 7.toByte())
                        as suspend CoroutineScope.() -> Unit
                )
                try {
                    // The awaited result, cast to wn2, becomes the branch result.
                    q52.e(future) as wn2
                } catch (e: CancellationException) {
                    np2.e().b(bn0.a, "Delegated worker " + worker.javaClass + " was cancelled", e)
                    // Any value other than the sentinel means a stop reason was recorded.
                    val stopped = stopReason.get() != -256
                    // A cancelled future with a recorded reason is rethrown as vm0 carrying that
                    // reason; any other cancellation is rethrown as is.
                    if (future.isCancelled && stopped) {
                        throw vm0(stopReason.get())
                    }
                    throw e
                } catch (e: Throwable) {
                    np2.e().b(bn0.a, "Delegated worker " + worker.javaClass + " threw exception in startWork.", e)
                    throw e
                } finally {
                    // Cancels the helper on every exit path so it does not outlive the wait.
                    job.cancel()
                }
            }

            3.toByte() -> {
                val installer = s1 as CoreInstaller
                val firstText = s6 as String
                val target = s3 as ArtifactEntry
                val extras = s5 as List<*>
                try {
                    // A new BundleFetcher is created for each run.
                    BundleFetcher(0).downloadBundle(
                        installer.cacheStore,
                        firstText,
                        s2 as String,
                        target,
                        s4 as ArrayList<Any>,
                        installer.keys,
                        installer.progress,
                        installer.verifying,
                        null,
                        null,
                    )
                } catch (e: CancellationException) {
                    // Put the installer back into the available state before propagating.
                    val state = installer.state
                    // This is a read, build and swap loop: if compareAndSet rejects the update because the
                    // value changed since it was read, it re-reads and rebuilds.
                    while (true) {
                        val current = state.value
                        val updated = current.copy(status = StatusEnum.AVAILABLE)
                        if (state.compareAndSet(current, updated)) break
                    }
                    // Rethrows so the cancellation still reaches the caller after the state reset.
                    throw e
                } catch (e: IOException) {
                    // IOException and IllegalArgumentException are reported to the installer and
                    // swallowed, so the branch returns Unit; other exceptions propagate.
                    installer.failed(e)
                    Unit
                } catch (e: IllegalArgumentException) {
                    installer.failed(e)
                    Unit
                }
            }

            4.toByte() -> {
                val lifecycle = s2 as LifecycleRegistry
                // A destroyed lifecycle returns at once without registering anything.
                if (lifecycle.i == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // These refs let the finally block reach the job and the observer created inside
                // the suspend block.
                val launchedJobRef = Ref.ObjectRef<Any?>()
                val observerRef = Ref.ObjectRef<Any?>()
                // Suspends until the observer resumes the continuation or the caller is cancelled;
                // the finally block then cancels any launched job and removes the observer.
                try {
                    suspendCancellableCoroutine<Any?> { cont ->
                        val state = s3 as Lifecycle.State
                        // Ordinals 2, 3 and 4 are CREATED, STARTED and RESUMED, giving the start
                        // events ON_CREATE, ON_START and ON_RESUME and the cancel events
                        // ON_DESTROY, ON_STOP and ON_PAUSE; any other state gives null for both.
                        val startEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_CREATE
                            3 -> Lifecycle.Event.ON_START
                            4 -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        val cancelEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_DESTROY
                            3 -> Lifecycle.Event.ON_STOP
                            4 -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val mutex = zz2()
                        val observer = js3(
                            startEvent,
                            launchedJobRef,
                            s4 as CoroutineScope,
                            cancelEvent,
                            cont,
                            mutex,
                            s5 as (Any?, Any?) -> Any?,
                        )
                        // Stored before registration so the observer can be removed even if
                        // cancellation arrives right after.
                        observerRef.element = observer
                        lifecycle.a(observer)
                    }
                } finally {
                    (launchedJobRef.element as Job?)?.cancel()
                    (observerRef.element as tl2?)?.let { lifecycle.f(it) }
                }
                Unit
            }

            5.toByte() -> {
                val scope = input as CoroutineScope
                val owner = s1 as o64
                // Throws IllegalStateException when the owner's state check fails.
                check((owner.e.value as l64).c())
                val surfaceManager = s2 as b35
                val streams = s3 as List<xy0>
                val surfaces = try {
                    // Waits at most 5000 ms for one surface per stream, in stream order.
                    surfaceManager.b(streams, 5000L) as List<Surface?>
                } catch (e: wy0) {
                    if (b62.C(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", e)
                    }
                    // On closed surfaces, the owner is told through the exception's V value before
                    // giving up.
                    owner.a(e.V)
                    return false
                } catch (e: bu4) {
                    if (b62.C(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
                    }
                    // A timeout only logs and does not notify the owner.
                    return false
                }
                // Also gives up if the scope was cancelled during the wait or no surfaces came
                // back.
                if (!scope.isActive || surfaces.isEmpty()) {
                    if (b62.C(4, "CXCP")) {
                        Log.i("CXCP", "Failed to get Surfaces: isActive=" + scope.isActive + ", surfaces=" + surfaces)
                    }
                    return false
                }
                // Surfaces align with streams by index, so streams [A, B] with surfaces [s, null]
                // report B to the owner.
                if (surfaces.contains(null)) {
                    if (b62.C(5, "CXCP")) {
                        Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
                    }
                    owner.a(streams[surfaces.indexOf(null)])
                    return false
                }
                // The map replacement and the call to d run together under the lock on
                // surfaceManager.e.
                synchronized(surfaceManager.e) {
                    // Keys the map by surface; indexOf finds the first equal stream, so a repeated
                    // stream takes its first surface.
                    surfaceManager.h = streams.associateBy { checkNotNull(surfaces[streams.indexOf(it)]) }
                    surfaceManager.d()
                }
                val outputs = s5 as l60
                // Each configured stream is matched to its surface by position and registered
                // under the id from its config.
                for ((stream, config) in s4 as Map<xy0, vg4>) {
                    val id = config.a
                    val surface = surfaces[streams.indexOf(stream)]
                    if (b62.C(3, "CXCP")) {
                        Log.d("CXCP", "Configured " + surface + " for " + vg4.a(id))
                    }
                    outputs.l(id, surface)
                    surfaceManager.c.h(id, stream, outputs)
                }
                if (b62.C(4, "CXCP")) {
                    Log.i("CXCP", "Surface setup complete")
                }
                // Reached only when every check above passed.
                true
            }

            else -> {
                // Handles every variant not matched above.
                val scope = input as CoroutineScope
                val items = s1 as List<a64>
                // Starts one async per item, so the items run concurrently.
                val deferreds = items.map { item ->
                    scope.async(
                        block = mb(s2 as ia5, s3 as r13, item, s4 as dx, s5 as c05, null, 9.toByte())
                            as suspend CoroutineScope.() -> Any?
                    )
                }
                // awaitAll fails as soon as any deferred fails; otherwise the results, in item
                // order, go to zr2.P.
                zr2.P(deferreds.awaitAll())
            }
        }
    }
}
