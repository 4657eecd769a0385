// Stand-ins for the camera2-pipe session and stream types that ConstrainedSessionFactory and SizedStreamConfig use; no app job uses them.
package unnamed

import android.util.Size

interface CaptureSessionFactory {
    fun create(device: CameraDeviceHandle, surfaces: Map<*, *>, callbacks: SessionCallbacks): SessionOutcome
}

interface CameraDeviceHandle {
    fun createConstrainedHighSpeedSession(surfaces: List<*>, callbacks: SessionCallbacks): Boolean
}

interface SessionCallbacks {
    fun onFailed()
}

class SessionConfig

class SessionEnvironment

open class SessionOutcome

class CreatedSession(val deferred: Map<*, *>, val surfaces: Map<*, *>) : SessionOutcome()

object SessionOutcomes {
    @JvmField
    val FAILED = SessionOutcome()
}

object SessionSurfaces {
    /** Each stream keeps the surface it was given. */
    @JvmStatic
    fun resolve(surfaces: Map<*, *>, config: SessionConfig): Map<*, *> = surfaces
}

/** camera2-pipe's TimestampBase. */
class StreamHint(val value: Int)

/** camera2-pipe's OutputStream.Config: an output's size, format, camera and options. */
abstract class StreamConfig(
    val size: Size,
    val format: Int,
    val camera: String?,
    val mirrorMode: MirrorModeValue?,
    val timestampBase: StreamHint?,
    val dynamicRangeProfile: DynamicRangeValue?,
    val streamUseCase: StreamUseCaseValue?,
    val sensorPixelModes: List<*>,
)
