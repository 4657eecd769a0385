/*
 * Looks up a package's PackageInfo through the context's PackageManager when the loader is invoked
 * like a function, running the blocking lookup on the IO dispatcher.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackageInfoLoader(
    val context: Context
) {
    suspend operator fun invoke(packageName: String, flags: Int): Any? {
        val packageManager = context.packageManager
        return withContext(Dispatchers.IO) {
            packageManager.getPackageInfo(packageName, flags)
        }
    }
}
