package unnamed

import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/** The pushed notice kept under files/push; [notice] is what the home screen shows. */
class NoticeStore {
    @JvmField var directory: File? = null
    @JvmField var json: Json? = null
    @JvmField var clock: () -> Long = SystemClockSource
    @JvmField var mutableNotice: nf4? = null
    @JvmField var notice: StateFlow<Any?>? = null
}

object SystemClockSource : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
