package unnamed

import kotlinx.coroutines.coroutineScope

internal class SurfaceCollector<T>(
    private val callback: SurfaceCallback,
) {
    var surfaceJob: SurfaceJob<T>? = null

    /**
     * Runs the current job against the provider's surface and closes the surface handle afterwards.
     * Does nothing when there is no job or no surface.
     */
    internal suspend fun collectSurface(surfaceProvider: SurfaceProvider<T>) {
        // The property is copied to a local because a mutable property can't be smart-cast.
        val surfaceJob = surfaceJob ?: return
        val surface = surfaceProvider.surface ?: return
        val surfaceCallback = SurfaceReady(surfaceProvider)

        // use closes the handle even when the loop throws or is cancelled.
        SurfaceHandle<T>(surface, callback, surfaceCallback).use {
            coroutineScope(surfaceLoop(surfaceJob, it))
        }
    }
}
