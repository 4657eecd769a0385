// Stand-ins for the library pieces merged into StateEventCollector (CameraX's camera state and viewfinder, Compose's interactions, ripples, animations and preferences, WorkManager's constraint callbacks, the flow abort); no app job uses them.
package unnamed

import android.graphics.Rect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

enum class aa4 { START }

/** A camera becoming available. */
class q60(@JvmField val a: String) { companion object { @JvmStatic fun b(cameraId: String) = "Camera $cameraId" } }
class a30 { @JvmField val W = ArrayList<Any?>() }

open class e80
class j80(@JvmField val a: Any?) : e80()
class i80 : e80()
class h80(@JvmField val i: CameraError?) : e80()
class CameraError(@JvmField val a: Int)
enum class gb0 { OPEN, CLOSING, CLOSED }
class kb0 {
    @JvmField val k = Any()
    @JvmField var u = gb0.OPEN
    @JvmField var q: Any? = null
    @JvmField val i: CoroutineScope = CoroutineScope(Dispatchers.Default)
    fun n() {}
}
/**
 * invoke returns Unit at once and never resumes the completion, where a Kotlin suspend lambda from
 * the library would start its coroutine and run its body.
 */
class hb0(val session: kb0, completion: Continuation<*>?, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
enum class q50 { E0, F0, H0 }
object x50 { @JvmStatic fun a(code: Int) = "error $code" }
class h30 {
    @JvmField val q = Any()
    @JvmField var u: CameraError? = null
    @JvmField var s: q50? = null
    @JvmField val f = Listeners()
    fun c() = false
    fun g() {}

    class Listeners { fun l() {} }
}

class r62
class bs(@JvmField val a: Rect, @JvmField val b: Int, @JvmField val f: Boolean)
class xk3 { fun setValue(value: Any?) {} }
class sl4
class fw4(val rotation: Int, val mirrored: Boolean, val left: Float, val top: Float, val right: Float, val bottom: Float)
class e75(val viewfinder: sl4, val request: r62, val transform: fw4)

/** kotlinx.coroutines' AbortFlowException. */
class p(val owner: Any) : Throwable()

/** Compose's Interaction and its press, focus, hover and drag kinds. */
open class Interaction
class FocusInteraction : Interaction()
class UnfocusInteraction(@JvmField val a: FocusInteraction) : Interaction()
class HoverEnterInteraction : Interaction()
class HoverExitInteraction(@JvmField val a: HoverEnterInteraction) : Interaction()
class DragStartInteraction : Interaction()
class DragStopInteraction(@JvmField val a: DragStartInteraction) : Interaction()
class DragCancelInteraction(@JvmField val a: DragStartInteraction) : Interaction()
open class xj3 : Interaction()
class vj3 : xj3()
class PressReleaseInteraction(@JvmField val a: vj3) : Interaction()
class PressCancelInteraction(@JvmField val a: vj3) : Interaction()

/** A ripple node and its state layer. */
class bd {
    @JvmField var r0 = false
    @JvmField val s0 = uz0()
    @JvmField var o0: pd0? = null
    @JvmField val k0 = false
    @JvmField val n0: Any? = null
    fun P0(press: xj3) {}
}
class pd0 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}
class uz0 { fun a(value: Any? = null) {} }
object ev3 { @JvmField val a = Any() }
object h91 { @JvmField val d = Any() }
class yx4(val durationMillis: Int, val delayMillis: Int, val easing: Any?)
/**
 * As with hb0, invoke runs nothing here.
 */
class n11(val layer: pd0, val spec: Any?, completion: Continuation<*>?, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
class te(val animator: ef, val target: Long, completion: Continuation<*>?, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}

class wy2
class g64 { @JvmField val X: Any? = null }
class wt4 { @JvmField var m0 = false }
class j73 { fun b(owner: ig5, input: in0) {} }
