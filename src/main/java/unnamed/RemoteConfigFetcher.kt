package unnamed

import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class RemoteConfigFetcher(private val decoder: BundleParser, private val config: FetchConfig) {
    val clock: () -> Long = { System.currentTimeMillis() }

    /** The channel an import fetches a bundle from: [url] alone, over the usual client. */
    fun channelFor(url: String): HttpFetcher = HttpsChannel(url, config.client, ChannelType.DIRECT)

    suspend fun fetchChannel(channel: HttpFetcher, postSeq: Long): ChannelResult {
        val startedAt = clock()
        try {
            return when (val response = channel.fetch(postSeq) ?: throw IOException("no answer")) {
                is NotModifiedResult -> ChannelResult(
                    channel,
                    startedAt,
                    FetchOutcome.NOT_NEWER,
                    response.version,
                    if (!response.signed) "unsigned answer" else null,
                    null,
                    response.signed
                )
                is BundleBytes -> try {
                    val parsed = decoder.parse(response.bytes, postSeq, false)
                    ChannelResult(channel, startedAt, FetchOutcome.OK, parsed.second.version, null, parsed, true)
                } catch (e: TimeoutSignal) {
                    // A bundle that is not newer than the installed one is reported as such, not as invalid.
                    if (e.reason == RejectReason.NOT_NEWER) {
                        // The version is read from the raw bytes because parsing threw before
                        // producing a result.
                        ChannelResult(channel, startedAt, FetchOutcome.NOT_NEWER, readBundleVersion(response.bytes), null, null, true)
                    } else {
                        ChannelResult(
                            channel,
                            startedAt,
                            FetchOutcome.INVALID,
                            readBundleVersion(response.bytes),
                            e.reason.name.lowercase(Locale.ROOT) + ": " + e.message,
                            null,
                            true
                        )
                    }
                }
            }
        } catch (e: FetchFailure) {
            // Every FetchFailure is recorded as TIMEOUT, with no version and the failure's
            // message.
            return ChannelResult(channel, startedAt, FetchOutcome.TIMEOUT, null, e.message, null, true)
        } catch (e: CancellationException) {
            // Cancellation must be rethrown before the generic Exception branch. Otherwise,
            // cancelling the losing attempts in fetchTiers would be reported as FAILED instead of
            // stopping them.
            throw e
        } catch (e: TimeoutSignal) {
            // This TimeoutSignal came from fetch itself, not from parsing, so there are no bytes
            // to read a version from.
            return ChannelResult(channel, startedAt, FetchOutcome.INVALID, null, e.message, null, true)
        } catch (e: Exception) {
            return ChannelResult(channel, startedAt, FetchOutcome.FAILED, null, e.message ?: e.javaClass.simpleName, null, true)
        }
    }

    suspend fun fetchTiers(tiers: List<HttpFetcher>, postSeq: Long, health: ResultSink, timeoutMillis: Long): TierAnswer {
        val inFlight = ConcurrentHashMap<HttpFetcher, Long>()
        var sawUpToDate = false
        var lastError: String? = null
        val tierStartedAt = clock()
        val result = withTimeoutOrNull(timeoutMillis) {
            coroutineScope {
                // Unlimited capacity means send never suspends. A channel finishing after the
                // receive loop has stopped therefore cannot block.
                val finished = Channel<ChannelResult>(Channel.UNLIMITED)
                val attempts = tiers.map { channel ->
                    launch {
                        inFlight[channel] = clock()
                        finished.send(fetchChannel(channel, postSeq))
                    }
                }
                var fetched: BundleAnswer? = null
                for (i in tiers.indices) {
                    val outcome = finished.receive()
                    // Removing finished channels leaves inFlight holding only those still running
                    // when the deadline hits. The TIMEOUT reports below rely on that. If the
                    // launch had not yet stored its start time, the result's own startedAt is
                    // used.
                    val since = inFlight.remove(outcome.channel) ?: outcome.startedAt
                    health.report(
                        ChannelHealth(
                            outcome.channel.kind(),
                            outcome.channel.label(),
                            outcome.outcome,
                            since,
                            clock() - since,
                            outcome.version,
                            outcome.message
                        )
                    )
                    if (outcome.outcome == FetchOutcome.OK) {
                        fetched = BundleFetched(outcome)
                        break
                    }
                    // Only a signed NOT_NEWER counts as up to date. An unsigned one carries the
                    // message "unsigned answer", which becomes lastError.
                    if (outcome.outcome == FetchOutcome.NOT_NEWER && outcome.signed) {
                        sawUpToDate = true
                    } else if (outcome.message != null) {
                        lastError = outcome.message
                    }
                }
                // After the first OK, or once all results are in, the remaining attempts are
                // cancelled so they stop using the network.
                attempts.forEach { it.cancel() }
                fetched
            }
        }
        // A null result means either the deadline passed or every channel answered without an OK.
        // inFlight is empty in the second case, so nothing extra is reported.
        if (result == null) {
            val timestamp = clock()
            for ((channel, time) in inFlight) {
                health.report(
                    ChannelHealth(
                        channel.kind(),
                        channel.label(),
                        FetchOutcome.TIMEOUT,
                        time,
                        timestamp - time,
                        null,
                        "tier deadline of $timeoutMillis ms passed"
                    )
                )
            }
            // The elapsed-time message is used only when something was still running and no
            // channel gave an error message.
            if (inFlight.isNotEmpty() && lastError == null) lastError = "timed out after ${timestamp - tierStartedAt} ms"
        }
        return TierAnswer(result, sawUpToDate, lastError)
    }

    suspend fun loadBundle(template: FetchRequest, healthLog: ResultSink): BundleAnswer {
        val client = config.client
        val reqPostSeq = template.postSeq

        var primarySpec: BundleSpec? = template.primarySpec
        // A spec with no direct, alt or backup URLs and no cache endpoint counts as absent, so the
        // fallback spec is used instead.
        if (primarySpec == null ||
            primarySpec.direct.isEmpty() && primarySpec.staticUrls.isEmpty() && primarySpec.telegram.isEmpty() && primarySpec.dns == null
        ) {
            primarySpec = null
        }
        val spec = primarySpec ?: template.fallbackSpec

        val hintVersion = template.pushHint?.version
        // Versions are compared as unsigned 64-bit values. A version with the top bit set ranks
        // above every positive one rather than below.
        val hintIsNewer = hintVersion != null && java.lang.Long.compareUnsigned(hintVersion.toLong(), reqPostSeq) > 0

        val probes: List<VersionProbe> = if (spec == null) {
            emptyList()
        } else {
            val ready = ArrayList<VersionProbe>()
            // Version endpoints live next to the bundle endpoints of the same server.
            val versionUrls = (spec.direct + spec.staticUrls).mapNotNull { url ->
                val parsedUrl = try {
                    val builder = UrlBuilder()
                    builder.parse(null, url)
                    builder.build()
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (parsedUrl == null) {
                    null
                } else {
                    val path = parsedUrl.encodedPath()
                    val root = when {
                        // For example, "/api/v1/bundle.bin" becomes "/api/v1/version", with the
                        // query removed. URLs with other paths get no version probe.
                        path.endsWith("/v1/bundle") -> path.removeSuffix("/bundle")
                        path.endsWith("/v1/bundle.bin") -> path.removeSuffix("/bundle.bin")
                        path.endsWith("/v1/bundle.txt") -> path.removeSuffix("/bundle.txt")
                        else -> null
                    }
                    if (root == null) {
                        null
                    } else {
                        val builder = parsedUrl.newBuilder()
                        builder.encodedPath("$root/version")
                        builder.query = null
                        builder.build().url
                    }
                }
            }

            // Duplicates are dropped while keeping the first-seen order, because toSet on a list
            // keeps insertion order.
            for (version in versionUrls.toSet().toList())
                ready.add(VersionEndpoint(version, client))

            val cache = spec.dns
            if (cache != null) {
                ready.add(ChannelStep(cache.zone, CacheChannel(cache.zone, cache.doh, client, config.cacheOptions)))
            }
            ready
        }

        val versions: List<Long?> = if (probes.isEmpty()) {
            emptyList()
        } else {
            coroutineScope { probes.map { probe -> async { probe.fetchVersion() } }.awaitAll() }
        }
        val knownVersions = versions.filterNotNull()
        val newest = knownVersions.reduceOrNull { best, version ->
            if (java.lang.Long.compareUnsigned(best, version) < 0) version else best
        }
        val newestIsNewer = newest != null && java.lang.Long.compareUnsigned(newest, reqPostSeq) > 0

        val confirmedCurrent: Boolean
        // This runs when no hint or probe reports a newer version and at least one probe answered.
        // Returning early also requires every authoritative probe to have answered. Manual,
        // connect-failure and in-tunnel triggers always go on to fetch anyway.
        if (!hintIsNewer && !newestIsNewer && knownVersions.isNotEmpty()) {
            val authoritative = probes.indices.filter { probes[it].isAuthoritative() }
            val allAnswered = authoritative.isNotEmpty() && authoritative.all { versions[it] != null }
            val trigger = template.trigger
            if (trigger != Mode.MANUAL && trigger != Mode.CONNECT_FAILURE && trigger != Mode.IN_TUNNEL && allAnswered) {
                return UpToDate()
            }
            // Once probes confirm the current version, a signed NOT_NEWER from any tier is enough
            // to stop trying further tiers.
            confirmedCurrent = true
        } else {
            confirmedCurrent = false
        }

        val primaryTier = ArrayList<HttpFetcher>()
        val slowTier = ArrayList<HttpFetcher>()
        val hint = template.pushHint
        val secondaryClient = template.secondaryClient
        if (hint != null) {
            val hintUrl = hint.url
            if (hintUrl != null) {
                val parsedHint = try {
                    val builder = UrlBuilder()
                    builder.parse(null, hintUrl)
                    builder.build()
                } catch (e: IllegalArgumentException) {
                    null
                }
                val hintHost = parsedHint?.host
                // A pushed URL is only used when its host is one of the configured bundle hosts.
                val knownHost = hintHost != null &&
                    listOfNotNull(template.primarySpec, template.fallbackSpec).any { candidate ->
                        (candidate.direct + candidate.staticUrls).any { url ->
                            val parsedUrl = try {
                                val builder = UrlBuilder()
                                builder.parse(null, url)
                                builder.build()
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                            parsedUrl?.host == hintHost
                        }
                    }
                if (knownHost) {
                    // The pushed URL is tried first within the primary tier. Its host is checked
                    // against both specs, even when only one of them is in use.
                    primaryTier.add(HttpsChannel(hintUrl, client, ChannelType.FCM))
                }
            }
        }
        if (spec != null) {
            for (url in spec.direct) primaryTier.add(HttpsChannel(url, client, ChannelType.DIRECT))
            for (url in spec.staticUrls) primaryTier.add(AltUrlChannel(url, client))
        }
        // Mirrors sharing an id are fetched once.
        for (mirror in template.mirrors.distinctBy { it.id() }) {
            primaryTier.add(MirrorChannel(mirror, config.clientFor(mirror)))
        }
        if (secondaryClient != null && spec != null) {
            for (url in spec.direct) primaryTier.add(ProxiedChannel(url, secondaryClient))
        }
        if (spec != null) {
            val cache = spec.dns
            if (cache != null) {
                slowTier.add(CacheBundleChannel(cache, CacheChannel(cache.zone, cache.doh, client, config.cacheOptions)))
            }
            for (url in spec.telegram) slowTier.add(BackupChannel(url, client))
        }

        var upToDate = false
        var lastError = "every channel failed"
        for (tier in listOf(primaryTier, slowTier)) {
            if (tier.isEmpty()) continue
            // Each regular tier gets 8 seconds. The slow tier runs only if the primary tier
            // produced no bundle.
            val answer = fetchTiers(tier, reqPostSeq, healthLog, 8000L)
            val result = answer.result
            if (result != null) return result
            if (answer.upToDate) upToDate = true
            val error = answer.error
            if (error != null) lastError = error
            if (confirmedCurrent && upToDate) break
        }

        val fallback = template.fallbackSpec
        val trigger = template.trigger
        // The fallback spec is tried only when a usable primary spec was in use, nothing has
        // confirmed the current version, the fallback differs from the primary, and the trigger or
        // forceFallback allows it.
        if (primarySpec != null && !upToDate && fallback != null &&
            (template.forceFallback || trigger == Mode.MANUAL || trigger == Mode.CONNECT_FAILURE || trigger == Mode.APP_START) &&
            fallback != primarySpec
        ) {
            val fallbackTier = ArrayList<HttpFetcher>()
            for (url in fallback.direct) fallbackTier.add(HttpsChannel(url, client, ChannelType.DIRECT))
            for (url in fallback.staticUrls) fallbackTier.add(AltUrlChannel(url, client))
            val cache = fallback.dns
            if (cache != null) {
                fallbackTier.add(CacheBundleChannel(cache, CacheChannel(cache.zone, cache.doh, client, config.cacheOptions)))
            }
            for (url in fallback.telegram) fallbackTier.add(BackupChannel(url, client))
            val answer = fetchTiers(fallbackTier, reqPostSeq, healthLog, 8000L)
            val result = answer.result
            if (result != null) return result
            if (answer.upToDate) upToDate = true
            lastError = answer.error ?: lastError
        }

        if (!upToDate && template.lastResortChannels.isNotEmpty()) {
            // Last-resort channels get 180 seconds. If they report no error, the earlier lastError
            // is kept.
            val answer = fetchTiers(template.lastResortChannels, reqPostSeq, healthLog, 180000L)
            val result = answer.result
            if (result != null) return result
            if (answer.upToDate) upToDate = true
            lastError = answer.error ?: lastError
        }

        // Any signed NOT_NEWER answer seen along the way makes the result UpToDate rather than a
        // failure.
        return if (upToDate) UpToDate() else AllChannelsFailed(lastError)
    }
}
