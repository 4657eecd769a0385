package unnamed

import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.createSingleProcessCoordinator
import okio.FileSystem
import okio.Path

/** The data store's merged lambdas; kind picks the body. 3: a single-process coordinator for the store's file. */
class DataStoreLambdas(val kind: Byte) : (Path, FileSystem) -> InterProcessCoordinator {
    override fun invoke(path: Path, fileSystem: FileSystem): InterProcessCoordinator = when (kind.toInt()) {
        3 -> createSingleProcessCoordinator(path.normalized().toString())
        else -> throw IllegalArgumentException("DataStoreLambdas kind $kind")
    }
}
