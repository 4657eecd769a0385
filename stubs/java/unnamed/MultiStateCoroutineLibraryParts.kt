// Stand-ins for the library pieces merged into MultiStateCoroutine (a conflating launcher, WorkManager's constraint-tracking worker, lifecycle's repeatOnLifecycle, CameraX's surface setup, an async map); no app job uses them.
package unnamed

import android.util.Log
import android.view.Surface
import androidx.lifecycle.Lifecycle
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/** A merged suspend block of the library: takes its captures and runs to nothing. */
class nb(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val completion: Any?, val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class mb(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?, val completion: Any?, val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = c
}

class ef {
    fun d(): Any? = Offset(0L)
    fun e(value: Any?) {}
}
class fo3
class ig5
class wn2
class a64
class ia5
class r13
class dx
class c05
class xy0

/** The delegated worker: its startWork future. */
open class xn2 {
    @JvmField
    val future = CompletableFuture<Any?>()

    fun c(): CompletableFuture<Any?> = future
}

object q52 {
    /** rememberSaveable: the value init gives, remembered at this position (no saved-state registry here). */
    @JvmStatic
    fun D(inputs: Array<Any?>, init: () -> Any?, composer: Composer, changed: Int): Any? {
        var value = composer.L()
        if (value === Composers.EMPTY) {
            value = init.invoke()
            composer.i0(value)
        }
        return value
    }

    /** The default creation extras of an owner: its context. */
    @JvmStatic
    fun u(owner: ViewModelStoreOwner): Any? = owner.context

    @JvmStatic
    suspend fun e(future: CompletableFuture<*>): Any? = future.await()
}

object np2 {
    @JvmStatic
    fun e() = this

    fun b(tag: String, message: String, thrown: Throwable) {
        Log.d(tag, message, thrown)
    }
}

object bn0 {
    @JvmField
    val a = "WM-ConstraintTrkngWrkr"
}

class vm0(@JvmField val reason: Int) : CancellationException("worker stopped: $reason")

fun interface tl2 {
    fun onStateChanged(event: Lifecycle.Event)
}

class zz2

/** repeatOnLifecycle's observer: launches the block on the start event, cancels it on the cancel event, ends on destroy. */
class js3(
    private val startEvent: Lifecycle.Event?,
    private val launched: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val cancelEvent: Lifecycle.Event?,
    private val cont: CancellableContinuation<Any?>,
    private val mutex: zz2,
    private val block: (Any?, Any?) -> Any?,
) : tl2 {
    override fun onStateChanged(event: Lifecycle.Event) {
        when (event) {
            startEvent -> launched.element = scope.launch { block.invoke(this, null) }
            cancelEvent -> (launched.element as Job?)?.cancel()
            Lifecycle.Event.ON_DESTROY -> cont.resume(Unit)
            else -> {}
        }
    }
}

class wy0(@JvmField val V: Any?) : Exception()

class bu4 : Exception()

object b62 {
    @JvmStatic
    fun C(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}

class l64 {
    fun c(): Boolean = true
}

class o64 {
    @JvmField
    val e = kotlinx.coroutines.flow.MutableStateFlow(l64())

    fun a(failed: Any?) {
        Log.w("CXCP", "failed: $failed")
    }
}

class vg4(@JvmField val a: Int) {
    companion object {
        @JvmStatic
        fun a(id: Int): String = "Stream-$id"
    }
}

class l60 {
    @JvmField
    val surfaces = HashMap<Int, Surface?>()

    fun l(id: Int, surface: Surface?) {
        surfaces[id] = surface
    }
}

class SurfaceGraph {
    fun h(id: Int, stream: xy0, outputs: l60) {}
}

/** The surface manager: the surfaces each stream is given. */
class b35 {
    @JvmField
    val e = Any()

    @JvmField
    var h: Map<Surface, xy0> = emptyMap()

    @JvmField
    val c = SurfaceGraph()

    fun b(streams: List<xy0>, timeoutMs: Long): List<Surface?> = streams.map { stream -> h.entries.firstOrNull { it.value == stream }?.key }

    fun d() {}
}

object zr2 {
    @JvmStatic
    fun P(items: List<*>): Any? = items
}
