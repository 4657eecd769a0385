package unnamed

import android.os.Process
import java.io.File

/**
 * The app's log sink: each line goes to [file] (core.log, which diagnostics reads) as a [CoreLogRecord] line; once the file
 * passes [limit] bytes it is rotated into its ".1" sibling.
 */
class AppLogSink(private val file: File, private val limit: Long = 256 * 1024L) : Router {
    @Suppress("UNCHECKED_CAST")
    override fun log(line: String, tag: String, priority: Function1<*, *>) = write((priority as (String) -> Char)(line), tag, line)

    override fun append(line: String) = write('I', "jalvevex", line)

    @Synchronized
    private fun write(priority: Char, tag: String, message: String) {
        file.parentFile?.mkdirs()
        if (file.length() > limit) file.renameTo(File(file.parentFile, file.name + ".1"))
        file.appendText("${System.currentTimeMillis()} ${Process.myPid()} ${Process.myTid()} $priority $tag: $message\n")
    }
}
