package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** The pushed notice kept under files/push; [notice] is what the home screen shows. */
class NoticeStore {
    @JvmField var directory: File? = null
    @JvmField var json: Json? = null
    @JvmField var clock: () -> Long = SystemClockSource
    @JvmField var mutableNotice: MutableStateFlow<Any?>? = null
    @JvmField var notice: StateFlow<Any?>? = null

    /** Reads files/push/notice.json again, for a notice a push left while the app was away; an unreadable or malformed one leaves the notice shown. */
    fun reload() {
        val file = File(directory, "notice.json").takeIf { it.isFile } ?: return
        try {
            mutableNotice!!.value = json!!.decodeFromString(Notice.serializer(), file.readText())
        } catch (e: IOException) {
        } catch (e: SerializationException) {
        }
    }
}

object SystemClockSource : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
