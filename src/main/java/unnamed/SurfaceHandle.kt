package unnamed

import kotlinx.coroutines.CoroutineScope

// The surface side that SurfaceCollector.kt runs against (an unidentified library's), written from its caller.

/** Told when a surface handle is let go. */
interface SurfaceCallback {
    fun onSurfaceReleased(surface: Any)
}

/** Gives the surface to draw on, or null while there is none. */
interface SurfaceProvider<T> {
    val surface: T?
}

/** The work done on a surface while its handle is open. */
interface SurfaceJob<T> {
    suspend fun run(scope: CoroutineScope, handle: SurfaceHandle<T>)
}

/** Ties a handle back to the provider whose surface it holds. */
class SurfaceReady<T>(val provider: SurfaceProvider<T>)

/** An open surface; closing it tells [callback] the surface is released. */
class SurfaceHandle<T>(val surface: T & Any, val callback: SurfaceCallback, val ready: SurfaceReady<T>) : AutoCloseable {
    override fun close() = callback.onSurfaceReleased(surface)
}

/** The block that runs [job] on [handle] in its own scope. */
fun <T> surfaceLoop(job: SurfaceJob<T>, handle: SurfaceHandle<T>): suspend CoroutineScope.() -> Unit = { job.run(this, handle) }
