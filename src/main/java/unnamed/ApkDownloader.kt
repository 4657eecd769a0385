/*
 * Downloads an update APK in the background and publishes its progress as a state flow.
 * Construction launches downloadApk on the IO dispatcher. downloadApk tries the ABI-specific
 * variant first and then the universal one, moving the state through DOWNLOADING to READY or
 * FAILED, or back to AVAILABLE on cancellation, while a mutex allows only one run at a time.
 * createInstallIntent turns the finished file into an installer intent. JalvevexApp builds it as its update manager;
 * a marker left as the install starts makes the next start at that version reconnect.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.jalvevex.core.NativeCore
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ApkDownloader(
    val scope: CoroutineScope,
    val destDir: File,
    val updateInfo: UpdateInfo,
    val downloader: Presenter?,
    val config: NetworkClient,
    val callback: suspend () -> Unit,
    val listener: ReconnectMarker,
) {
    val retryLimit = 10.toByte()
    val abi = NativeCore.INSTANCE.getProcessAbi()
    val dispatcher: CoroutineContext = Dispatchers.IO
    val state = MutableStateFlow(UpdateState())
    val mutex = Mutex()

    /**
     * Holds the file for the candidate being written and is reset to null in finally. Volatile
     * lets other threads read it while the IO coroutine runs.
     */
    @Volatile var currentFile: File? = null

    val publicState: StateFlow<UpdateState> = state.asStateFlow()

    init {
        // Starts a download at construction. It returns null at once unless the initial state
        // already carries a source.
        scope.launch(dispatcher) { downloadApk() }
    }

    /** After an update the marker left as its install started asks for the connection back, once the app runs that version. */
    fun resume(context: Context) {
        val running = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        scope.launch(dispatcher) { if (listener.consume(System.currentTimeMillis(), running)) callback() }
    }

    /** Downloads [app], the update the bundle offers; after a failure it starts again. */
    suspend fun download(app: AppConfig): File? {
        state.update { if (it.version == app) it else UpdateState(version = app, status = StatusEnum.AVAILABLE) }
        return downloadApk()
    }

    suspend fun downloadApk(): File? {
        val source = state.value.version ?: return null
        // tryLock does not suspend, so a second caller gets null at once instead of waiting. The
        // lock is taken before the try, so finally only unlocks a mutex this call acquired.
        if (!mutex.tryLock()) return null
        return try {
            // ABI-specific APK first; when it names an ABI, the universal APK follows as fallback.
            val variant = source.variantFor(abi)
            val candidates = if (variant.abi == null) {
                listOf(variant)
            } else {
                listOf(variant, ApkVariant(null, source.universalUrl()))
            }
            var lastError: IOException? = null
            for (candidate in candidates) {
                state.update {
                    it.copy(
                        status = StatusEnum.DOWNLOADING,
                        progress = 0f,
                        error = null,
                        candidate = candidate,
                    )
                }
                val targetFile = File(destDir, apkFileName(source.versionName, candidate))
                currentFile = targetFile
                try {
                    withContext(dispatcher) { downloadAndVerify(candidate, targetFile) }
                    state.update {
                        it.copy(status = StatusEnum.READY, progress = null, file = targetFile)
                    }
                    return targetFile
                } catch (e: CancellationException) {
                    state.update {
                        it.copy(status = StatusEnum.AVAILABLE, progress = null)
                    }
                    throw e
                } catch (e: IOException) {
                    lastError = e
                    targetFile.delete()
                }
            }
            state.update {
                it.copy(status = StatusEnum.FAILED, progress = null, error = lastError?.message)
            }
            null
        } finally {
            currentFile = null
            mutex.unlock()
        }
    }

    /** Fetches the candidate into [file], checked against the size, SHA-256 and signature the bundle gives. */
    private suspend fun downloadAndVerify(candidate: ApkVariant, file: File) {
        val entry = state.value.version!!.artifact()
        destDir.mkdirs()
        val failures = ArrayList<String>()
        try {
            ArtifactDownloader.download(
                listOf(DownloadSource(candidate.url, config)), entry, file, updateInfo,
                { done, _ -> state.update { it.copy(progress = done.toFloat() / entry.size) } },
                null, null, { failures.add(it) },
            )
        } catch (e: IOException) {
            throw IOException(failures.joinToString("; ").ifEmpty { e.message }, e)
        }
    }

    companion object {

        @JvmStatic
        fun createInstallIntent(context: Context, file: File): Intent {
            // The authority must match a FileProvider declared for this package, and getUriForFile
            // throws for a file outside that provider's configured paths.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
            return Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}

/** One build of an update: for [abi], or universal when null. */
data class ApkVariant(@JvmField val abi: String?, @JvmField val url: String)

fun apkFileName(version: String, variant: ApkVariant) =
    "update-$version${variant.abi?.let { "-$it" } ?: ""}.apk"
