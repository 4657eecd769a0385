// Stand-ins for the library pieces merged into CameraBinder (CameraX's lifecycle camera provider, camera2-pipe's device opener, Compose's lazy item animator, WorkManager's worker builder) and for the Google parts its push registration reaches, answering as a device with Play services does; no app job uses the library pieces.
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

object m62 { @JvmField val X = Any() }

class yc3(val value: Float)

class dw4(val packed: Long) { companion object { @JvmField val b = 0L } }

object wz3 { @JvmField val a = Any() }

object xz3 { @JvmField val a = Any() }

class gb
class zj2

/** A lazy layout item: animations b, key g, main-axis size l and spacing m. */
class ck2 {
    @JvmField val b = ArrayList<Any?>()
    @JvmField val g: Any? = null
    @JvmField val l = 0
    @JvmField val m = 0
    fun b(index: Int): Long = 0L
    fun d(offset: Int, width: Int, height: Int) {}
}

class aj2(val keys: gb?, val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = 0
}

object pk4 { @JvmStatic fun n(value: Any?) {} }

class p92 { companion object { @JvmField val Z = p92() } }
class in4 { @JvmField val d: CoroutineContext = Dispatchers.IO }
class h40 { @JvmField val f = HashMap<Any?, Any?>(); @JvmField val b = in4() }
class e40
class i40
class f70(@JvmField val a: Any?, @JvmField val b: Any?)
class pt4
class c40
class xo
class d70
class w7(vararg parts: Any?)

class ol(val devices: h40, val cameraId: String, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = d70()
}

class q80(val binder: CameraBinder, val cameraId: String, val session: w7, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = session
}

class kl0
class wf5
class vk3
class dv2(val kind: Int)

class i50 { fun d(): String = "" }
open class w60 { fun k(open: Boolean) {}; fun l() = i50() }
class y60 : w60() { @JvmField val V = CameraSession() }
class CameraSession { @JvmField val k = Any(); @JvmField var o = false }
class b80 { fun c(): List<Any?> = emptyList() }
class s50 { @JvmField val b = Any(); @JvmField var e = false; @JvmField var c: b80? = null; @JvmField var f = false }

class CameraSelector {
    @JvmField val a = ArrayList<Any?>()
    fun c(cameras: Any?) = w60()
}

class cl2 { companion object { @JvmField val b: Any? = null } }
object ve1 { @JvmField val a = Any(); @JvmField val b = HashMap<Any?, Any?>() }
class j50 { @JvmField val V: Any? = null }
object k50 { @JvmField val a = j50() }
class z4(val info: Any?, val config: j50)

class ax1 : Executor { override fun execute(task: Runnable) = task.run() }
class v70(val binder: CameraBinder, val executor: Executor)
class s70(val registry: Any?, val binder: CameraBinder) : Runnable { override fun run() {} }

/** CameraX's provider: cameras a, registry n, graph g, initializer k, state o. */
class CameraX {
    @JvmField val a = Cameras()
    @JvmField val n: Registry? = null
    @JvmField val g: Graph? = null
    @JvmField val k: Initializer? = null
    @JvmField val o = MutableStateFlow<Any?>(xv3())

    class Cameras { fun c(): Any? = null }
    class Registry { @JvmField val n = ArrayList<Any?>() }
    class Graph { @JvmField val g: Any? = s50() }
    class Initializer { @JvmField val X: Any? = null; @JvmField val Y: Any? = null; @JvmField val Z: Any? = null }
}

class UseCaseGroup { @JvmField val a0: Any = emptyList<Any?>() }
class xv3
class bz3
class u25
data class fr(val owner: Int, val camera: Any?)

/** A camera use-case adapter: closed flags under V and W, attached use cases z(). */
class CameraUseCaseAdapter(vararg parts: Any?) {
    @JvmField val V = Flagged()
    @JvmField val W: Flagged? = null
    fun z(): Any = ArrayList<Any?>()

    class Flagged { @JvmField val V = Flag() }
    class Flag { fun e() = false }
}

class LifecycleCamera {
    @JvmField val X = CameraUseCaseAdapter()
    @JvmField val V = Any()
    fun m(): Any? = null
}

class LifecycleCameraRepository {
    @JvmField val a = Any()
    @JvmField val b = HashMap<Any?, Any?>()
    fun k(camera: LifecycleCamera) {}
    fun b(owner: LifecycleRegistryOwner, adapter: CameraUseCaseAdapter, state: xv3) = LifecycleCamera()
    fun a(camera: LifecycleCamera, group: UseCaseGroup, coordinator: s50) {}
    fun j(keys: HashSet<*>) {}
}

/** Play services' availability check: 0 (SUCCESS), as on a device with Play services. */
class GoogleApiAvailability {
    fun b(context: Any?, minVersion: Int) = 0

    companion object { @JvmField val d = GoogleApiAvailability() }
}

object ou1 { @JvmField val a = 0 }

/** FirebaseApp's lock and named instances: the default app, as Firebase's init provider leaves it at app start. */
object FirebaseAppInstances { @JvmField val j = Any(); @JvmField val k = hashMapOf<String, Any?>("[DEFAULT]" to Any()) }

/** The FCM registration token [value]: made here once per process, as FCM makes one for a new install. */
class e12(@JvmField val value: String) {
    companion object {
        private val token by lazy { e12(java.util.UUID.randomUUID().toString().replace("-", "") + ":APA91b" + java.util.UUID.randomUUID()) }

        @JvmStatic fun current(): e12? = token
    }
}
