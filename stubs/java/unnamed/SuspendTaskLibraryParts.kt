// Stand-ins for the library code SuspendTaskContinuation's library kinds call (material3 anchored drag, CameraX surfaces,
// Compose scroll capture and drag gestures, WorkManager constraints, lifecycle, flow sharing): called members only.
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

typealias ShareSignal = kotlinx.coroutines.flow.SharingCommand

/** A block of library code the stand-ins do not run. */
open class StandInBlock : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = throw UnsupportedOperationException(javaClass.simpleName)
}

/**
 * The parts are dropped, so each of these blocks only throws when invoked.
 */
class CoroutineTaskBlock(vararg parts: Any?) : StandInBlock()
class UiTask(vararg parts: Any?) : StandInBlock()
class JobTask(vararg parts: Any?) : StandInBlock()
class RequestTask(vararg parts: Any?) : StandInBlock()
class GestureTask(vararg parts: Any?) : StandInBlock()

interface MutableValue {
    fun getValue(): Any?
}

interface AnchorState {
    val currentState: MutableValue
    fun latestValue(): Any?
    fun animateTo(target: Any?, spec: AnimSpec, completion: Continuation<*>): Any?

    companion object {
        // mask is ignored and spec is passed on as given, whereas a Kotlin default-arguments
        // function would put the default value in place of each argument whose bit is set in mask.
        @JvmStatic fun animateToWithDefaults(state: AnchorState, target: Any?, spec: AnimSpec, completion: Continuation<*>, mask: Int): Any? =
            state.animateTo(target, spec, completion)
    }
}

interface SurfaceHost {
    val surface: Any?
}

class SessionCallback(@JvmField val kind: Int)

/** Resumes [waiter] with the camera's result. */
class ResumeCallback(@JvmField val waiter: CancellableWaiter, @JvmField val kind: Int) {
    fun onResult(result: CallResult) = waiter.resumeWith(Result.success(result))
}

interface CallResult {
    val code: Int
}

interface SurfaceSession {
    val completion: CompletableDeferred<Any?>
    fun attach(surface: Any?, callback: SessionCallback, onResult: ResumeCallback)
    fun release()
}

object ContinuationUtils {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun intercept(continuation: Continuation<*>): Continuation<Any?> = (continuation as Continuation<Any?>).intercepted()
}

object Handlers {
    @JvmField val cancelHandler: (Throwable?) -> Unit = {}
}

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

object RectConversions {
    @JvmStatic fun toAndroidRect(bounds: IntBounds) = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
}

interface ScrollCaptureHandler {
    fun captureImage(session: ScrollCaptureSession, bounds: IntBounds, completion: Continuation<*>): Any?
}

interface ConstraintMonitor
interface WorkDefinition

interface DelegateWorker {
    fun runWhile(monitor: ConstraintMonitor, definition: WorkDefinition, completion: Continuation<*>): Any?
}

object ConstraintWaits {
    /** Waits until [definition]'s constraints stop holding; the count of unmet ones. */
    @JvmStatic fun awaitUnmet(monitor: ConstraintMonitor, definition: WorkDefinition, completion: Continuation<*>): Any? =
        (monitor as UnmetWaiter).awaitUnmet(definition, completion)

    interface UnmetWaiter {
        fun awaitUnmet(definition: WorkDefinition, completion: Continuation<*>): Any?
    }
}

interface PendingFuture {
    fun cancel(interrupt: Boolean): Boolean
}

interface RequestOptions
interface RequestCallbacks

interface RequestExecutor {
    fun engine(): Engine

    interface Engine {
        fun enqueue(options: Map<*, *>, requestOptions: RequestOptions, callbacks: RequestCallbacks): Pending
    }

    interface Pending {
        fun await(completion: Continuation<*>): Any?
    }
}

interface DragStep
interface DragAbort

/** A drag's end with its packed velocity. */
interface DragEnd {
    val velocity: Long
}

interface DragNode {
    val events: Events?

    interface Events {
        fun receive(completion: Continuation<*>): Any?
    }
}

interface DragEventScope

enum class Axis { Vertical, Horizontal }

interface FlingHandler {
    fun onFling(scope: CoroutineScope, speed: Float, completion: Continuation<*>): Any?
}

interface DragTargetNode {
    val flingHandler: FlingHandler
}

class DragScopeAdapter(@JvmField val scope: DragEventScope, @JvmField val node: DragTargetNode, @JvmField val axis: Axis)

/** Compose's Velocity: two floats packed in a Long. */
object VelocityMath {
    @JvmStatic fun xOf(velocity: Long) = Float.fromBits((velocity ushr 32).toInt())
    @JvmStatic fun yOf(velocity: Long) = Float.fromBits(velocity.toInt())
    @JvmStatic fun scale(factor: Float, velocity: Long): Long =
        (factor * xOf(velocity)).toRawBits().toLong() shl 32 or ((factor * yOf(velocity)).toRawBits().toLong() and 0xFFFFFFFFL)
}

interface SharedStream {
    fun clearReplay()
    fun offer(value: Any?)
}

interface Source {
    fun collectInto(stream: SharedStream, completion: Continuation<*>): Any?
}

object Sentinels {
    @JvmField val EMPTY = Any()
}

class UiDispatchers(@JvmField val dispatcher: CoroutineContext) {
    companion object {
        @JvmField val loaded = UiDispatchers(Dispatchers.Main.immediate)
    }
}

interface InputScope

class InputTracker(@JvmField val scope: InputScope)

object GestureLoop {
    /**
     * Only hands off to the scope, which must also be a Runner or the cast throws
     * ClassCastException; Compose's forEachGesture runs the repeating gesture loop itself.
     */
    @JvmStatic fun forEachGesture(scope: InputScope, gesture: Any?, completion: Continuation<*>): Any? = (scope as Runner).forEachGesture(gesture, completion)

    interface Runner {
        fun forEachGesture(gesture: Any?, completion: Continuation<*>): Any?
    }
}

interface JobOwner {
    var activeJob: TaskJob?
}

interface LifecycleListener

interface LifecycleSource {
    fun lifecycle(): Lifecycle

    interface Lifecycle {
        fun detach(listener: LifecycleListener)
    }
}

interface RequestRunner {
    val key: Any?
    val dispatcher: CoroutineContext
}

interface RequestState {
    var token: Any?
}
