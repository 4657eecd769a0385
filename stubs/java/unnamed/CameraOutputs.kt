// Stand-ins for the camera-pipe output types PolicyHelper.createOutputConfiguration reads; no app job uses them.
package unnamed

import android.hardware.camera2.params.OutputConfiguration
import android.util.Size

enum class StagingLimiter { SURFACE, IMAGE_READER, MEDIA_CODEC, MEDIA_RECORDER, SURFACE_HOLDER, SURFACE_TEXTURE }

class MirrorModeValue(val value: Int) {
    companion object {
        @JvmStatic
        fun describe(mode: Int): String = "MirrorMode($mode)"
    }
}

class DynamicRangeValue(val value: Long) {
    companion object {
        @JvmStatic
        fun describe(profile: Long): String = "DynamicRange($profile)"
    }
}

class StreamUseCaseValue(val value: Long)

class OutputConfigurationHolder(val configuration: OutputConfiguration)

object FormatOutputs {
    @JvmStatic
    fun create(format: Int, size: Size): OutputConfiguration = OutputConfiguration(format, size)
}
