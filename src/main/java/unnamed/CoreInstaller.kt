package unnamed

import app.jalvevex.core.NativeCore
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** The result of loading the native core: [ReadyState] or [CoreFailure]. */
interface ReadyStateContract

/** A core file that is not the one the configuration names. */
class ImportException(message: String, cause: Throwable?) : IOException(message, cause)

/** Compares dotted version texts part by part, numerically where both parts are numbers: "1.10" > "1.9". */
fun compareVersions(a: String, b: String): Int {
    val left = a.split('.', '-')
    val right = b.split('.', '-')
    for (i in 0 until maxOf(left.size, right.size)) {
        val x = left.getOrElse(i) { "0" }
        val y = right.getOrElse(i) { "0" }
        val order = x.toLongOrNull()?.let { n -> y.toLongOrNull()?.let { n.compareTo(it) } } ?: x.compareTo(y)
        if (order != 0) return order
    }
    return 0
}

/**
 * Installs the native tunnel core: picks the bundle's core for this process's ABI, downloads and verifies it into
 * [cacheStore] (one directory per version, then per ABI), imports one the user picks, drops superseded versions and
 * publishes where it stands in [state].
 */
class CoreInstaller(
    private val scope: CoroutineScope,
    @JvmField val cacheStore: LibraryCache,
    @JvmField val keys: UpdateInfo,
    @JvmField val repository: Presenter,
    // The app's HTTP client and its provider, settings and install jobs: handed in by the app, not used by the installer's own jobs.
    private val client: NetworkClient,
    private val providerJob: Any?,
    private val settingsJob: Any?,
    private val installJob: Any?,
    /** Whether a core the bundle offers is downloaded without asking. */
    private val autoInstall: Boolean,
    private val autoUpdate: Boolean,
    private val gate: () -> Any?,
    private val gate1: () -> Any?,
    private val sessionState: Any?,
    private val enabled: Boolean,
    private val geoStorage: Any?,
) {
    @JvmField val mutex = Mutex()
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val state = MutableStateFlow(CoreState())

    /** The (version, ABI) pairs of the cores kept on disk. */
    @JvmField val installedEntries: MutableSet<Pair<String, String>> = HashSet()

    /** A superseded core (file, version, ABI) to drop once the bundle offers a newer one. */
    @JvmField var pendingRemoval: Triple<File, String, String>? = null

    @JvmField var activeInstall: Job? = null

    /**
     * The geo data sets the bundle names, kept in [geoStorage] and published as [CoreState.geo]; null without a storage
     * (limited mode). No bridge offers geo files here (none are fetched), so no bridge source is ever asked for.
     */
    @JvmField val geo: GeoSetManager? = (geoStorage as GeoStorage?)?.let { storage ->
        GeoSetManager(scope, storage, { repository.state.value }, client, { null }, { emptyList() }, { emptyList() },
            { _, _, _, _ -> throw IOException("no bridge offers geo files") }, { gate() as Boolean }, { gate1() as Boolean }, null, null, ioDispatcher,
            { geo -> publish { it.copy(geo = geo) } })
    }

    private val abi: String get() = NativeCore.INSTANCE.processAbi

    init {
        for (entry in cacheStore.usableEntries(abi)) installedEntries.add(Pair((entry as CachedLibrary).abi, abi))
    }

    fun isInstalled(): Boolean? = installedEntries.any { it.second == abi }

    /** The cores among [cores] that this build can run on this ABI and the bundle has not revoked, newest first. */
    fun filterCompatible(cores: List<CoreConfig>): List<CoreConfig> {
        val revoked = repository.state.value?.revokedCores.orEmpty()
        return cores.filter { it.abi == NativeCore.ABI && it.artifacts.containsKey(abi) && it.version !in revoked }
            .sortedWith { a, b -> compareVersions(b.version, a.version) }
    }

    /** The newest installed version for this ABI, or null. */
    private fun installedVersion(): String? =
        installedEntries.filter { it.second == abi }.map { it.first }.maxWithOrNull(::compareVersions)

    private fun offered(): CoreConfig? = filterCompatible(listOfNotNull(repository.state.value?.core)).firstOrNull()

    private fun publish(update: (CoreState) -> CoreState) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, update(current))) return
        }
    }

    /**
     * Publishes what is installed and on offer, drops a superseded core, and installs the offered one if it is newer and allowed.
     * An installed core the bundle revokes is marked bad (and no longer proven), so it is neither loaded nor shown.
     */
    suspend fun notifyReady() {
        val revoked = repository.state.value?.revokedCores.orEmpty()
        for (version in installedEntries.map { it.first }.filter { it in revoked }) {
            cacheStore.markBad(version, abi, "revoked by the configuration")
            File(cacheStore.libraryDir(version, abi), "proven").delete()
        }
        installedEntries.removeAll { cacheStore.isBad(it.first, it.second) }
        cleanup()
        val offered = offered()
        val installed = installedVersion()
        val newer = offered != null && (installed == null || compareVersions(offered.version, installed) > 0)
        // An offered core that failed to load too often is not fetched again by itself; it shows as failed until a retry.
        val failed = offered?.let { cacheStore.readBadReason(it.version, abi) }
        publish {
            val current = installedState(it)
            current.copy(
                status = if (failed != null) StatusEnum.FAILED else if (newer) StatusEnum.AVAILABLE else current.status,
                error = failed ?: current.error,
                release = offered?.let { core -> HashInfo(core.version, core.artifacts[abi]?.sha256) },
                newVersion = if (newer) offered!!.version else null,
                sizeBytes = offered?.artifacts?.get(abi)?.size,
            )
        }
        if (newer && failed == null && autoInstall && activeInstall == null) scope.launch { install() }
    }

    /**
     * Where the installed cores stand: a newer core than the last proven one is READY until a connection loads it (then
     * IDLE); once it failed to load and the proven one was used instead, FAILED, with the proven one as installed.
     */
    private fun installedState(state: CoreState): CoreState {
        val newest = installedVersion()
        val proven = installedEntries.filter { it.second == abi && cacheStore.isProven(it.first, abi) }.map { it.first }.maxWithOrNull(::compareVersions)
        return when {
            newest == null || proven == null || newest == proven -> state.copy(status = StatusEnum.IDLE, installedVersion = newest, error = null)
            cacheStore.failureCount(newest, abi) == 0 -> state.copy(status = StatusEnum.READY, installedVersion = newest, error = null)
            else -> state.copy(status = StatusEnum.FAILED, installedVersion = proven, error = "core $newest failed to load; core $proven is used")
        }
    }

    /** The installed version the installer now selects, from the cores' markers as they are now (see [installedState]). */
    fun selectedVersion(): String? = installedState(state.value).installedVersion

    /**
     * Follows the installed bundle: each one publishes the core it offers (installing it when allowed) and checks its geo set;
     * each connect or failed connect publishes where the cores stand after the service loaded one.
     */
    suspend fun follow(connection: kotlinx.coroutines.flow.Flow<*>): Unit = kotlinx.coroutines.coroutineScope {
        launch { connection.collect { if ((it as VpnState).state == ConnectionState.CONNECTED || it.state == ConnectionState.FAILED) notifyReady() } }
        repository.state.collect {
            notifyReady()
            geo?.refresh()
        }
    }

    /** The download's progress and its verifying step, published to [state]. */
    @JvmField val progress: (Long, Long) -> Unit = { done, total -> publish { it.copy(progress = done.toFloat() / total) } }
    @JvmField val verifying = object : () -> Any {
        override fun invoke(): Any {
            publish { it.copy(status = StatusEnum.VERIFYING) }
            return Unit
        }
    }

    /** A failed download: its error is published. */
    fun failed(e: Exception) = publish { it.copy(status = StatusEnum.FAILED, progress = null, error = e.message) }

    /** Downloads the bundle's core for this ABI through BundleFetcher (size, SHA-256 and signature checked); null when no source gives it. */
    suspend fun install(): File? {
        val core = offered() ?: return null
        val artifact = core.artifacts.getValue(abi)
        mutex.withLock {
            if (activeInstall != null) return null
            activeInstall = Job()
        }
        publish { it.copy(status = StatusEnum.DOWNLOADING, progress = null, error = null) }
        try {
            val file = withContext(ioDispatcher) {
                BundleFetcher(0).downloadBundle(
                    cacheStore, core.version, abi, artifact, ArrayList<Any>(artifact.urls), keys,
                    progress, verifying, null, null,
                )
            } ?: return null
            installed(core.version)
            return file
        } catch (e: IOException) {
            failed(e)
            return null
        } finally {
            mutex.withLock { activeInstall = null }
        }
    }

    /** Imports a core file the user picked as the bundle's core for this ABI; it must match the bundle's size and SHA-256. */
    suspend fun importCore(input: InputStream): File {
        val core = offered() ?: throw ImportException("the configuration names no core for $abi", null)
        val file = try {
            importStream(core.artifacts.getValue(abi), input, core.version)
        } catch (e: IOException) {
            publish { it.copy(status = StatusEnum.FAILED, error = e.message) }
            throw e
        }
        return file ?: throw ImportException("core ${core.version} for $abi could not be stored", null)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun importStream(artifact: ArtifactEntry, input: InputStream, version: String): File? {
        // A gzip artifact is checked against its unpacked size and digest; the importer unpacks it.
        val expected = if (artifact.encoding == "gzip") artifact.copy(size = artifact.unpackedSize, sha256 = artifact.unpackedSha256) else artifact
        publish { it.copy(status = StatusEnum.VERIFYING) }
        val file = downloadAndVerifyStream(expected, this, input, version, abi)
        installed(version)
        return file
    }

    private suspend fun installed(version: String) {
        mutex.withLock {
            val previous = installedVersion()
            if (previous != null && previous != version) pendingRemoval = Triple(cacheStore.libraryFile(previous, abi), previous, abi)
            installedEntries.add(Pair(version, abi))
        }
        publish { installedState(it).copy(newVersion = null, progress = null) }
    }

    /** Drops the superseded core from disk once [CleanupJob] has released it and the core that superseded it is proven. */
    suspend fun cleanup() {
        val pending = pendingRemoval ?: return
        val newest = installedVersion()
        if (newest == null || newest == pending.second || !cacheStore.isProven(newest, abi)) return
        CleanupJob(this, 1).run()
        if (pendingRemoval == null) withContext(ioDispatcher) { cacheStore.deleteAbi(pending.second) }
    }

    companion object {
        /**
         * Loads the newest usable core for [abi] with System.load, counting a load that failed or never finished as a
         * failure of that core; when every core is bad, a proven one is used. The loaded core is marked proven.
         */
        @JvmStatic
        fun loadInstalled(cache: LibraryCache, abi: String): ReadyStateContract {
            for (entry in cache.entries(abi)) {
                val version = (entry as CachedLibrary).abi
                if (File(cache.libraryDir(version, abi), "attempt").isFile) {
                    cache.clearAttempt(version, abi)
                    cache.recordFailure(version, abi, "the app stopped while the core was loading")
                }
            }
            val tried = HashSet<String>()
            while (true) {
                val entry = cache.usableEntries(abi).map { it as CachedLibrary }.filter { it.abi !in tried }
                    .maxWithOrNull { a, b -> compareVersions(a.abi, b.abi) }
                    ?: cache.findProvenFallback(abi, tried)
                    ?: return CoreFailure("no usable core for $abi")
                tried.add(entry.abi)
                cache.writeAttempt(entry.abi, abi, entry.sha ?: "")
                try {
                    System.load(entry.file.absolutePath)
                    if (NativeCore.abiVersion() != NativeCore.ABI) throw UnsatisfiedLinkError("core ABI ${NativeCore.abiVersion()}")
                } catch (e: UnsatisfiedLinkError) {
                    cache.clearAttempt(entry.abi, abi)
                    cache.recordFailure(entry.abi, abi, e.message ?: e.toString())
                    continue
                }
                cache.clearAttempt(entry.abi, abi)
                entry.sha?.let { LibraryCache.writeAtomically(File(cache.libraryDir(entry.abi, abi), "proven"), it) }
                return ReadyState(NativeCore.version(), entry.origin, entry.abi)
            }
        }
    }
}
