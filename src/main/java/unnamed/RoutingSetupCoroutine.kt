package unnamed

import app.jalvevex.vpn.JalvevexVpnService
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun downloadAndVerifyStream(
	entry: ArtifactEntry,
	installer: CoreInstaller,
	stream: InputStream,
	libraryName: String,
	abi: String
): File = coroutineScope {
	// Started undispatched so watchStream runs up to its first suspension before the import
	// begins; cancelling it in finally keeps coroutineScope from waiting on it.
	val reader = launch(start = CoroutineStart.UNDISPATCHED) { watchStream(stream) }
	try {
		@Suppress("UNCHECKED_CAST")
		withContext(installer.ioDispatcher, LibraryImporter(entry, null, installer, stream, libraryName, abi) as suspend CoroutineScope.() -> File)
	} finally { reader.cancel() }
}

/** Closes [stream] when the import has not ended within ten minutes, so a stalled read fails instead of hanging. */
private suspend fun watchStream(stream: InputStream) {
	delay(600_000L)
	stream.close()
}

private suspend fun resolveSplitRouting(
	router: RouterManager,
	service: JalvevexVpnService, logger: (String) -> Unit, session: Pair<Int, Int>?
) {
	// No session: clear the domestic ranges and reapply, so no earlier split stays in effect.
	if (session == null) {
		router.domesticCidrs = null
		router.restartChangedRelays()
		return
	}
	// The core's geoip:ir answer is cached on the service once it is known.
	val geoIp = service.geoIpRanges
		?: service.controller.lookupGeoIp("ir")?.also { service.geoIpRanges = it }
	if (geoIp == null) {
		logger("split routing for I2P relays unavailable: no geoip:ir from the core")
	}
	// Without geoip data the split is cleared rather than kept from before.
	router.domesticCidrs = geoIp?.let { DomesticCidrs(session.first, session.second, it) }
	router.restartChangedRelays()
}

/**
 * Publishes one server's measured value and marks it as refreshed. `-1` when the
 * store no longer holds the server.
 */
internal suspend fun countRoutedServer(
	name: String,
	store: Bundle,
	controller: ConnectionManager,
	context: RequestKey,
	info: NetworkInfo,
	policy: ArtifactRef?,
	refreshed: MutableSet<String>
) {
	val account = store.findRoute(name)
	val re = if (account == null) -1L else controller.selectEndpoint(context, account, policy, info, false)
	controller.events.tryEmit(name to re)
	refreshed.add(name)
}
