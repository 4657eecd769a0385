package unnamed

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

/** The app's merged file-producing lambdas; kind picks the body. 1: the data store's file as an okio path. */
class FileProducer(val file: File, val kind: Byte) : () -> Path {
    override fun invoke(): Path = when (kind.toInt()) {
        1 -> file.absoluteFile.toOkioPath()
        else -> throw IllegalArgumentException("FileProducer kind $kind")
    }
}
