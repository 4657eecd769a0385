package unnamed

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Tracks one deployed geo set: publishes its status through stateSink, downloads it into
 * "<id>.staging" and moves it into place under storage.directory.
 */
class GeoSetManager(
    private val coroutineScope: CoroutineScope,
    private val storage: GeoStorage,
    private val settingsSource: SettingsProvider,
    private val defaultClient: NetworkClient,
    private val downloadFetcher: suspend () -> NetworkClient?,
    private val metadataFetcher: suspend () -> List<ArtifactRef>,
    private val sourceFetcher: suspend (List<String>) -> List<DownloadSource>,
    private val artifactFactory: ArtifactFactory,
    private val enabledGate: FeatureGate,
    private val autoUpdateGate: FeatureGate,
    private val stagingLimiter: Any?,
    private val logger: Any?,
    private val dispatcher: CoroutineDispatcher,
    private val stateSink: StateSink,
) {
    private val state = MutableStateFlow(DownloadState())

    /** Held while a set is downloaded and installed; pruning the storage also needs it. */
    private val lock = Mutex()

    private val refreshLock = Mutex()

    @Volatile
    private var busy = false

    /** The set id, the message and the artifact keys of the last failed download. */
    @Volatile
    private var failure: Triple<String, String, HashSet<String>>? = null

    /** Set ids already reported by [tryMarkAvailable], so each one is reported once. */
    private val completedSets = Collections.synchronizedSet(HashSet<String>())

    /** Applies [transform] to the state and publishes the result. */
    private fun updateState(transform: (DownloadState) -> DownloadState) {
        // Locking on state keeps each read-modify-publish step atomic, so the sink receives
        // updates in the order they were applied.
        synchronized(state) {
            val updated = transform(state.value)
            state.value = updated
            stateSink.publish(updated)
        }
    }

    /** Publishes the status and, when a download is due, starts it in [coroutineScope]. */
    suspend fun refresh() {
        val start = withContext(dispatcher) { tryMarkAvailable() }
        if (start) {
            coroutineScope.launch(dispatcher) { reconcile() }
        }
    }

    /**
     * Publishes the status of the deployed configuration. Returns true the first time a deployed
     * set is found available for download while downloads are enabled.
     */
    fun tryMarkAvailable(): Boolean {
        val url = Hex.usableConfig(settingsSource.get())
        val deployedId = url?.let { Hex.setIdOf(it) }
        val current = storage.currentPointer()
        val manifest = current?.let { storage.readManifest(it.id) } ?: storage.readLegacyManifest()
        // A manifest with id "legacy" never counts as the deployed set being present.
        val present = deployedId != null && manifest != null
            && manifest.id != "legacy" && manifest.id == deployedId
        // tryLock means publishing status never waits for a download. Pruning is skipped while a
        // set is being staged or installed.
        if (!busy && lock.tryLock()) {
            try {
                storage.prune()
            } finally {
                lock.unlock(null)
            }
        }
        val compatibility = failure?.takeIf { it.first == deployedId }
        val status = when {
            url == null || present -> StatusEnum.IDLE
            compatibility != null -> StatusEnum.FAILED
            else -> StatusEnum.AVAILABLE
        }
        // busy is read once so the state update and the return value agree. While busy, only the
        // manifest is updated, so DOWNLOADING progress is not overwritten.
        val busyNow = busy
        updateState {
            if (busyNow) it.copy(manifest = manifest)
            else it.copy(
                isPresent = present, manifest = manifest, version = url?.version,
                status = status, error = compatibility?.second,
            )
        }
        // add() comes last, so an id is recorded only when every other condition holds. Each id
        // can start reconcile from here only once, until scheduleRefresh drops a failed id from
        // completedSets.
        return !busyNow && status == StatusEnum.AVAILABLE && deployedId != null && enabledGate.get()
            && completedSets.add(deployedId)
    }

    /** Downloads the deployed set if missing, serialized by [lock]. */
    suspend fun reconcile() {
        val url = Hex.usableConfig(settingsSource.get()) ?: return
        // A second caller returns at once instead of queueing a duplicate download.
        if (!lock.tryLock()) return
        try {
            val expected = Hex.setIdOf(url)
            val current = storage.currentPointer()
                ?.let { storage.readManifest(it.id) }
            if (current?.id != expected) {
                downloadSet(expected, url)
            }
        } finally {
            // Reset in finally, before unlock, so a thrown download cannot leave busy set.
            busy = false
            lock.unlock(null)
        }
        // Runs after unlock, so tryMarkAvailable can prune and publish the final status. Its id is
        // already in completedSets, so it does not launch reconcile again until releaseResource drops it.
        refresh()
        checkStagedArtifacts()
    }

    fun recordFailure(deployedId: String, e: Exception, healthFailures: List<ArtifactRef>) {
        storage.clearStaging(deployedId)
        val error = e.message ?: e.javaClass.simpleName
        failure = Triple(deployedId, error, healthFailures.mapTo(HashSet(), ::artifactKey))
        synchronized(state) {
            val updated = state.value.copy(status = StatusEnum.FAILED, progress = null, error = error)
            state.value = updated
            stateSink.publish(updated)
        }
    }

    private suspend fun downloadSet(deployedId: String, deployed: GeoSetConfig) {
        busy = true
        failure = null
        synchronized(state) {
            val updated = state.value.copy(
                version = deployed.version, status = StatusEnum.DOWNLOADING, progress = 0f, error = null,
            )
            state.value = updated
            stateSink.publish(updated)
        }
        val client = downloadFetcher() ?: defaultClient
        val healthCheckUrls = fetchDistinctArtifacts()
        // A failure is recorded and shown as FAILED.
        withContext(this.dispatcher) {
            try {
                installSet(deployedId, deployed, client, healthCheckUrls)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                recordFailure(deployedId, e, healthCheckUrls)
            }
        }
    }

    suspend fun installSet(
        deployedId: String,
        deployed: GeoSetConfig,
        client: NetworkClient,
        healthCheckUrls: List<ArtifactRef>,
    ) {
        if (!SetIds.isValid(deployedId)) {
            Failures.fail("invalid geo set id \"$deployedId\"")
            return
        }
        // The staging directory sits beside its target, so the final renameTo stays within
        // directory.
        val staging = File(storage.directory, "$deployedId.staging")
        // Start from an empty staging directory.
        if (staging.exists() && !staging.deleteRecursively()) {
            Logger2.failFor(staging, "cannot clear ")
            return
        }
        if (!staging.mkdirs()) {
            Logger2.failFor(staging, "cannot create ")
            return
        }
        // The sum of listed sizes; e.g. sizes 100 and 300 give 400.
        val totalExpected = GeoSetConfig.REQUIRED_FILES.sumOf { n ->
            deployed.files.getValue(n).size
        }.toDouble()
        var downloaded = 0L
        for (n in GeoSetConfig.REQUIRED_FILES) {
            val meta = deployed.files.getValue(n)
            val canonical = meta.urls
            val file = File(
                staging,
                if (meta.encoding == "gzip") "$n.gz" else n,
            )
            // Bridge sources are only offered for gzip artifacts.
            val sources: List<DownloadSource> =
                (canonical.map { DownloadSource(it, client) } +
                    (if (meta.encoding == "gzip") {
                    healthCheckUrls.map { artifactFactory.sourceFor(it, deployed.version, n, client) }
                } else emptyList()) +
                    sourceFetcher(canonical))
            val failures = ArrayList<String>()
            try {
                ArtifactDownloader.download(
                    sources, meta, file, null,
                    { done, _ ->
                        val cumulative = downloaded + done
                        // Continuing the example, 150 bytes into the second artifact gives (100 +
                        // 150) / 400 = 0.625. A total of zero reports 0 instead of dividing by
                        // zero.
                        val fraction = if (totalExpected == 0.0) 0f
                        else (cumulative.toDouble() / totalExpected).toFloat()
                        synchronized(state) {
                            val updated = state.value.copy(status = StatusEnum.DOWNLOADING, progress = fraction)
                            state.value = updated
                            stateSink.publish(updated)
                        }
                    },
                    stagingLimiter, logger,
                    { failures.add(it) },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                // Distinguishes no sources at all, a failure with no per-source messages, and a
                // list of every source's failure.
                val detail = if (sources.isEmpty())
                    "$n: no download source: the configuration lists no URL and no bridge is known"
                else if (failures.isEmpty()) "$n: ${e.message ?: e.javaClass.simpleName}"
                else "$n: every source failed (${failures.size}): ${failures.joinToString("; ")}"
                throw DownloadFailedException(detail, e)
            }
            // Progress counts each finished artifact by its listed size.
            downloaded += meta.size
        }

        updateState { it.copy(status = StatusEnum.VERIFYING, progress = null) }
        // Unpack the gzip artifacts next to their .gz files, which are removed afterwards.
        for (n in GeoSetConfig.REQUIRED_FILES) {
            val meta = deployed.files.getValue(n)
            if (meta.encoding == "gzip") {
                val file = File(staging, "$n.gz")
                try {
                    BundleFetcher.unpackVerified(file, File(staging, n), meta)
                } catch (e: ArtifactException) {
                    // Keeps the error kind and puts the artifact name in front of the message.
                    throw ArtifactException(e.kind, "$n: ${e.message?.removePrefix("artifact: ")}")
                } finally {
                    // The .gz file is deleted even when unpacking fails.
                    file.delete()
                }
            }
        }

        val artifactRecords =
            GeoSetConfig.REQUIRED_FILES.associateWith { n ->
                val meta = deployed.files.getValue(n)
                ArtifactFileInfo(meta.id().lowercase(), meta.unpackedSize())
            }
        val manifest = SetManifest(deployed.version, artifactRecords)
        for (n in GeoSetConfig.REQUIRED_FILES) {
            val record = manifest.artifacts[n]
            if (record == null) {
                Logger2.fail("no record of $n")
                return
            }
            val staged = File(staging, n)
            // A staged file must match the unpacked size before set.json is written. Otherwise the
            // method returns without moving anything into place.
            if (!(staged.isFile && staged.length() == record.size)) {
                Logger2.fail("$n is not staged")
                return
            }
        }
        GeoStorage.writeFile(
            File(staging, "set.json"),
            defaultJson.encodeToString(SetManifest.serializer(), manifest),
        )
        val current = storage.currentPointer()
        val target = File(storage.directory, deployedId)
        if (target.exists()) {
            // If the set is already current with a readable manifest, the new copy is discarded.
            // Otherwise a stale target directory is replaced.
            if (current?.id == deployedId && storage.readManifest(deployedId) != null) {
                staging.deleteRecursively()
                storage.prune()
                return
            }
            if (!target.deleteRecursively()) {
                Logger2.failFor(target, "cannot replace ")
                return
            }
        }
        if (!staging.renameTo(target)) {
            Logger2.fail("cannot move ${staging.name} into place")
            return
        }
        // The previous set is the current id when its manifest reads, else "legacy" when a legacy
        // manifest exists.
        val previous = current?.id?.takeIf { storage.readManifest(it) != null }
            ?: "legacy".takeIf { storage.readLegacyManifest() != null }
        // Written only after the rename, so current.json never names a missing directory.
        GeoStorage.writeFile(
            File(storage.directory, "current.json"),
            defaultJson.encodeToString(
                PointerSerializer,
                Pointer(deployedId, previous?.takeIf { it != deployedId }),
            ),
        )
        storage.prune()
    }

    /**
     * Retries a failed download of the deployed set once the bridge offers an artifact that was
     * not offered when it failed. Never retries with auto-update off.
     */
    private suspend fun checkStagedArtifacts() {
        if (!autoUpdateGate.get()) return
        val failure = failure ?: return
        val deployed = Hex.usableConfig(settingsSource.get()) ?: return
        if (Hex.setIdOf(deployed) != failure.first) return
        if (busy) return
        // Bridge artifacts are only used for gzip artifacts.
        if (deployed.files.values.none { it.encoding == "gzip" }) return
        val artifacts = fetchDistinctArtifacts()
        // Retries only when some fetched name#digest key was not offered at the time of the
        // failure.
        if (artifacts.any { artifactKey(it) !in failure.third }) reconcile()
    }

    private fun artifactKey(artifact: ArtifactRef) =
        "${artifact.displayName()}#${artifact.fp.lowercase()}"

    /** Forgets the last failure and checks the deployed set again. */
    suspend fun scheduleRefresh() {
        withContext(dispatcher) { releaseResource() }
        refresh()
    }

    private suspend fun releaseAndReturn(): Boolean =
        lock.withLock { tryMarkAvailable() }

    private suspend fun releaseResource() =
        lock.withLock {
            val failure = failure
            // Cleared only when not busy; the failed label's completed set is dropped with it.
            if (failure != null && !busy) {
                completedSets.remove(failure.first)
                this.failure = null
            }
        }

    /** Fetches the bridge's artifacts, without duplicate names; none when the fetch fails. */
    private suspend fun fetchDistinctArtifacts(): List<ArtifactRef> {
        // Only IOException yields an empty list; other exceptions propagate. distinctBy keeps the
        // first artifact of each name.
        val artifacts = try { metadataFetcher() } catch (e: IOException) { return emptyList() }
        return artifacts.distinctBy { it.displayName() }
    }
}
