package unnamed

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.channels.FileLock
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs one i2pd router per I2P network, each in its own directory under [dataDir] with its own config, netDb and
 * control files. Every network's router is started and stopped on its own; a router that another process holds
 * is only used through the port it published.
 */
class RouterManager(
    private val dataDir: File,
    private val i2pdBinary: () -> File?,
    private val certsDir: () -> File?,
    private val reseedConfig: ReseedConfig,
    private val socksClients: (Int) -> HttpClient,
    scope: CoroutineScope,
    internal val log: (String) -> Unit,
    private val settingsStore: (I2pNetwork) -> ReseedSettings?,
    private val relayHost: Boolean
) {
    internal val clock: () -> Long = { System.currentTimeMillis() }
    /** How long a router not marked in use may go without activity before the idle sweep stops it. */
    internal val idleTimeoutMs = 300_000L
    /** Interval of the idle sweep. */
    private val idleSweepMs = 180_000L
    /**
     * Pause between readiness probes in awaitSocksPort.
     */
    private val retryDelayMs = 3000L
    /** How long a start with relay settings waits for the router that is to relay for this network. */
    private val relayStartWaitMs = 20_000L
    private val random = SecureRandom()
    private val coroutineLocks = HashMap<String, Mutex>()
    internal val routers = HashMap<String, RouterHandle>()
    /** Names of the networks marked in use through [setInUse]; the idle sweep leaves their routers running. */
    internal val restarting = HashSet<String>()
    /** Relay settings per network, used on the relay host. */
    val settingsByNetwork = HashMap<String, ReseedSettings>()
    /** Latest status per network name. */
    val state = MutableStateFlow<Map<String, RouterStatus>>(emptyMap())

    /**
     * The domestic/outside networks and the domestic CIDRs handed to relay routers at their start.
     */
    @Volatile
    var domesticCidrs: DomesticCidrs? = null

    init {
        // Stops routers that nobody marked in use and that saw no activity for idleTimeoutMs.
        scope.launch {
            while (true) {
                delay(idleSweepMs)
                // The in-use set and the idle list are copied under their locks. stopRouter, which
                // may wait up to 3 s for a process, then runs without holding either lock.
                val inUse = synchronized(restarting) { restarting.toSet() }
                val now = clock()
                val idle = synchronized(routers) {
                    routers.values
                        .filter { it.target.id !in inUse && now - it.lastActivity >= idleTimeoutMs }
                        .map { it.target.id }
                }
                idle.forEach { stopRouter(it) }
            }
        }
    }

    /**
     * Control-plane access to a running router: the control socket, its password and the TLS certificate that pins it.
     * Null unless all three are present and the password is not blank.
     */
    fun controlClientFor(name: String): RouterInfo? {
        val datadir = File(dataDir, name)
        val socket = File(datadir, "i2pcontrol.sock")
        // A missing or blank password file yields null before the socket and certificate are
        // checked.
        val password = File(datadir, "i2pcontrol.password").takeIf { it.isFile }
            ?.let { it.readText().trim().takeIf { p -> p.isNotEmpty() } }
            ?: return null
        val cert = File(File(datadir, "data"), "i2pcontrol.crt.pem")
        if (!socket.exists() || !cert.isFile) return null
        return RouterInfo(socket, password, cert)
    }

    /** Stops the router of [name], if one is known, and drops its status. */
    fun stopRouter(name: String) {
        // Removing the handle first makes a second stop of the same network a no-op.
        val handle = synchronized(routers) { routers.remove(name) } ?: return
        try {
            val reporter = handle.errorReporter
            if (reporter != null) {
                val process = reporter.process
                process.destroy()
                // The router first gets a normal termination, then a forced one if it is still
                // alive after 3 s.
                if (!process.waitFor(3L, TimeUnit.SECONDS)) {
                    process.destroyForcibly()
                }
            }
        } catch (e: Throwable) {
        }
        // The control files are removed only for a relay router started here. A foreign router's
        // files stay in place.
        if (handle.isControlled() && handle.settings != null) {
            try {
                File(File(dataDir, name), "i2pcontrol.sock").delete()
            } catch (e: Throwable) {
            }
            try {
                File(File(dataDir, name), "i2pcontrol.password").delete()
            } catch (e: Throwable) {
            }
        }
        try {
            handle.lock?.release()
        } catch (e: Throwable) {
        }
        try {
            handle.lockFile?.close()
        } catch (e: Throwable) {
        }
        state.update { it - name }
    }

    /** Stops every router known here, as the service and the app end. */
    fun stopAll() = synchronized(routers) { routers.keys.toList() }.forEach(::stopRouter)

    /**
     * Starts [target]'s router if needed and waits until a request through its SOCKS proxy reaches the network's
     * service; returns the SOCKS port. Fails with a [RouterException] after [timeoutMs] or when i2pd exits.
     */
    suspend fun awaitSocksPort(target: I2pNetwork, hops: Int, timeoutMs: Long, onStatus: (RouterStatus) -> Unit): Int {
        // One Mutex per network name lets concurrent callers for the same network create a single
        // router. Different networks start in parallel.
        val mutex = synchronized(coroutineLocks) { coroutineLocks.getOrPut(target.id) { Mutex() } }
        val handle = mutex.withLock { ensureRouter(target, hops, onStatus) }
        handle.lastActivity = clock()
        // The cached ready flag is trusted only while the SOCKS port still accepts connections.
        // Otherwise the router is probed again.
        if (handle.ready && isPortOpen(handle.socksPort)) {
            return handle.socksPort
        }
        publishState(target.id, WaitingStatus, onStatus)
        // The timeout counts from after ensureRouter returns. A relay start may already have spent
        // up to relayStartWaitMs before it.
        val deadline = clock() + timeoutMs
        var lastStatus = "no answer yet"
        while (true) {
            if (clock() >= deadline) {
                fail(target.id, "not ready after ${timeoutMs / 1000L} s: $lastStatus", onStatus)
            }
            if (handle.isControlled()) {
                val reporter = handle.errorReporter
                // Only a router started here has a process to watch. A foreign router is judged by
                // its port alone.
                if (reporter != null && !reporter.process.isAlive) {
                    stopRouter(target.id)
                    fail(target.id, "i2pd exited (see ${File(File(dataDir, target.id), "i2pd.log").path})", onStatus)
                }
            }
            if (isPortOpen(handle.socksPort)) {
                try {
                    // An open port only shows that i2pd listens. A successful request through the
                    // proxy shows that tunnels reach the network's service.
                    val probe = socksClients(handle.socksPort).get("${target.serviceUrl()}/v1/version", emptyMap(), 256L)
                    if (probe.isSuccessful()) {
                        handle.ready = true
                        handle.lastActivity = clock()
                        publishState(target.id, ReadyStatus(handle.socksPort), onStatus)
                        log("I2P ${target.id}: ready on SOCKS port ${handle.socksPort}")
                        return handle.socksPort
                    }
                    lastStatus = "HTTP ${probe.status}"
                } catch (e: Exception) {
                    // Cancellation is rethrown so that the coroutine actually stops, instead of
                    // the exception being recorded as a probe status.
                    if (e is CancellationException) throw e
                    lastStatus = e.message ?: e.javaClass.simpleName
                }
            }
            delay(retryDelayMs)
        }
    }

    /** Fatal startup failure: publishes the failure to subscribers, logs it, and throws a [RouterException] carrying [message]. */
    private fun fail(name: String, message: String, onStatus: (RouterStatus) -> Unit): Nothing {
        publishState(name, ErrorStatus(message), onStatus)
        log("I2P $name: $message")
        throw RouterException(message)
    }

    private suspend fun ensureRouter(target: I2pNetwork, hops: Int, onStatus: (RouterStatus) -> Unit): RouterHandle {
        val desired = settingsFor(target)
        val dead = synchronized(routers) { routers[target.id] }
        if (dead != null) {
            val alive = if (dead.isControlled()) dead.errorReporter?.process?.isAlive == true
            else isPortOpen(dead.socksPort)
            // The relay host restarts its own router when its relay settings or domestic split changed; on other
            // devices a router of our own gives way as soon as relay settings exist for the network.
            val settingsMatch = if (relayHost) {
                if (dead.isControlled()) {
                    dead.settings == desired && dead.domesticState == (if (relayHost && desired != null) domesticCidrs else null)
                } else desired == null
            } else !dead.isControlled() || desired == null
            // On the relay host, a live router from another process is kept only without relay
            // settings. With settings it is stopped, so the relay host can take the lock and start
            // a relay of its own. On other devices a foreign router is always acceptable.
            if (alive && dead.hops == hops && settingsMatch) return dead
            stopRouter(target.id)
        }

        publishState(target.id, StartingStatus, onStatus)
        val datadir = File(dataDir, target.id).apply { mkdirs() }
        val portFile = File(datadir, "router.port")
        // Without relay settings the deadline is already past. A held lock then falls straight
        // through to the published port, with no waiting.
        val deadline = clock() + if (desired != null) relayStartWaitMs else 0L
        while (true) {
            // FileChannel.tryLock returns null while another process holds the lock, and throws
            // OverlappingFileLockException while this JVM already holds it; both cases land in the
            // branch below as "held elsewhere".
            val (lockFile, filelock) = withContext(Dispatchers.IO) {
                val file = RandomAccessFile(File(datadir, "router.lock"), "rw")
                file to try {
                    file.channel.tryLock()
                } catch (e: Exception) {
                    null
                }
            }
            if (filelock == null) {
                // Another process holds this network's router.
                withContext(Dispatchers.IO) { lockFile.close() }
                // The relay host waits up to relayStartWaitMs for the other process to give up the
                // lock, so that it can start its own relay router.
                if (desired != null && relayHost && clock() < deadline) {
                    delay(250L)
                    continue
                }
                val port = withContext(Dispatchers.IO) {
                    portFile.takeIf { it.isFile }?.readText()?.trim()?.toIntOrNull()
                } ?: throw RouterException("another process runs the I2P router but has not published its port")
                val handle = RouterHandle(target, hops, null, null, null, port, null, null)
                synchronized(routers) { routers[target.id] = handle }
                return handle
            }
            // With relay settings, only the relay host starts the router; others wait for it.
            if (desired != null && !relayHost) {
                withContext(Dispatchers.IO) {
                    filelock.release()
                    lockFile.close()
                }
                if (clock() >= deadline) {
                    throw RouterException("Share through I2P has not started this network's router yet")
                }
                delay(250L)
                continue
            }
            // The lock and its file stay open in the handle for the router's lifetime. stopRouter
            // releases them only after the process has been destroyed; a start that fails releases them at once.
            return withContext(Dispatchers.IO) {
                try {
                    startRouterProcess(target, hops, datadir, portFile, lockFile, filelock, desired)
                } catch (e: Throwable) {
                    filelock.release()
                    lockFile.close()
                    throw e
                }
            }
        }
    }

    /** Marks [name] as in use or no longer in use; marking it refreshes its router's activity stamp. */
    fun setInUse(name: String, inUse: Boolean) {
        synchronized(restarting) {
            if (inUse) {
                restarting.add(name)
            } else {
                restarting.remove(name)
            }
        }
        if (inUse) {
            synchronized(routers) {
                routers[name]?.lastActivity = clock()
            }
        }
    }

    /** Stops every router started here whose relay settings no longer fit the current ones. */
    fun restartChangedRelays() {
        val changed = synchronized(routers) {
            routers.values.filter {
                if (!it.isControlled()) return@filter false
                val current = settingsFor(it.target)
                if (relayHost) {
                    current != it.settings ||
                        it.domesticState != (if (relayHost && current != null) domesticCidrs else null)
                } else current != null
            }.map { it.target.id }
        }
        changed.forEach { network ->
            log("I2P $network: relay settings changed; restarting its router")
            stopRouter(network)
        }
    }

    /** Ensures the relay host's router for [target] runs; returns whether it runs as a relay. */
    suspend fun isRelayEnabled(target: I2pNetwork, hops: Int): Boolean {
        // Calling this anywhere but on the relay host throws IllegalStateException.
        check(relayHost) { "only the relay host runs relays" }
        val mutex = synchronized(coroutineLocks) { coroutineLocks.getOrPut(target.id) { Mutex() } }
        val handle = mutex.withLock { ensureRouter(target, hops) {} }
        handle.lastActivity = clock()
        // A foreign router is never counted as a relay here, even if it relays.
        return handle.isControlled() && handle.settings != null
    }

    private fun publishState(name: String, status: RouterStatus, onStatus: (RouterStatus) -> Unit) {
        state.update { it + (name to status) }
        onStatus(status)
    }

    private suspend fun startRouterProcess(
        target: I2pNetwork, hops: Int,
        datadir: File, portFile: File, lockFile: RandomAccessFile, filelock: FileLock, settings: ReseedSettings?
    ): RouterHandle {
        val binary = i2pdBinary() ?: throw RouterException("this build carries no i2pd for this device")
        val certs = certsDir() ?: throw RouterException("i2pd certificates are missing")

        // An i2pd recorded in the pid file may have outlived an earlier process of this app.
        File(datadir, "i2pd.pid").takeIf { it.isFile }
            ?.readText()?.trim()?.toIntOrNull()
            ?.let { pid ->
                val cmdline = runCatching { File("/proc/$pid/cmdline").readText() }.getOrNull()
                // The command line is checked so that a reused pid belonging to an unrelated
                // process is not killed.
                if (cmdline != null && (cmdline.contains("libi2pd") || cmdline.contains("i2pd"))) {
                    log("I2P: stopping an i2pd left over from a previous process (pid $pid)")
                    try {
                        // Android lets this kill only processes of the same uid; any failure is
                        // ignored.
                        android.os.Process.killProcess(pid)
                    } catch (e: Throwable) {
                    }
                }
            }

        // Without a reseed zip, only a public network can still reseed on its own.
        val reseed = try {
            reseedConfig.reseedZip(target)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            log("I2P ${target.id}: reseed unavailable: ${e.message}")
            null
        }
        // A public network may start without a zip and reseed from i2pd's own servers.
        if (reseed == null && !target.isPublic()) {
            throw RouterException("no reseed for the private I2P network yet")
        }
        // Reuse the last SOCKS port while it is still free.
        val socksPort = portFile.takeIf { it.isFile }
            ?.readText()?.trim()?.toIntOrNull()
            ?.takeIf { it in 1..65535 }
            ?.takeIf { port ->
                try {
                    // Binding and closing proves the port is free at this moment. It is released
                    // again before i2pd binds it.
                    ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close()
                    true
                } catch (e: IOException) {
                    false
                }
            }
            ?: ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
                .use { it.localPort }
        // A relay keeps its port from RELAY_PORT_RANGE across starts; a client takes a free one each time.
        val relay = settings != null
        val relayRange = RELAY_PORT_RANGE.takeIf { relay }
        val routerPort = relayRange?.let {
            val portfile = File(datadir, "relay.port")
            portfile.takeIf { it.isFile }?.readText()?.trim()?.toIntOrNull()?.takeIf { it in relayRange }
                ?: (random.nextInt(relayRange.last - relayRange.first + 1) + relayRange.first).also { portfile.writeText(it.toString()) }
        } ?: ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
            .use { it.localPort }
        // Fresh control socket and password per launch, the password readable only by this uid.
        val controlSocket = File(datadir, "i2pcontrol.sock")
        val controlPassword = File(datadir, "i2pcontrol.password")
        // Old control files are deleted on every start, so a client-only start never leaves a
        // previous relay's password or socket behind.
        try {
            controlSocket.delete()
        } catch (e: Throwable) {
        }
        try {
            controlPassword.delete()
        } catch (e: Throwable) {
        }
        val control = settings?.let {
            // 24 random bytes encode to 32 URL-safe Base64 characters without padding, with no
            // characters that would break the config line.
            val token = ByteArray(24).also { bytes -> random.nextBytes(bytes) }
                .let { bytes -> Base64.getUrlEncoder().withoutPadding().encodeToString(bytes) }
            controlPassword.writeText(token)
            // Clearing the permission for everyone and then granting it to the owner leaves the
            // file owner-only.
            controlPassword.setReadable(false, false)
            controlPassword.setReadable(true, true)
            controlPassword.setWritable(false, false)
            controlPassword.setWritable(true, true)
            RelayControl(it.bandwidth.code, it.sharePercent, controlSocket.path, token)
        }

        val conf = File(datadir, "i2pd.conf")
        val reseedPath = reseed?.path
        val logPath = File(File(dataDir, target.id), "i2pd.log").path
        val builder = StringBuilder()
            .appendLine("# Generated by Jalvevex for I2P network ${target.id} (netid ${target.netId}); rewritten on every start.")
            .appendLine("netid = ${target.netId}")
            .appendLine("port = $routerPort")
            .appendLine("ipv4 = true")
            .appendLine("ipv6 = ${control != null}")
            .appendLine("bandwidth = ${control?.bandwidth ?: "L"}")
            .apply { control?.let { appendLine("share = ${it.sharePercent}") } }
            // Transit only for a relaying router.
            .appendLine("notransit = ${control == null}")
            .appendLine("floodfill = false")
            .appendLine("daemon = false")
            .appendLine("log = file")
            .appendLine("logfile = $logPath")
            .appendLine("loglevel = warn")
            .appendLine()
        ConfigWriter.appendSection(builder, "ntcp2", "enabled" to "true", "published" to (control != null).toString())
        ConfigWriter.appendSection(builder, "ssu2", "enabled" to "true", "published" to (control != null).toString())
        ConfigWriter.appendSection(builder, "http", "enabled" to "false")
        ConfigWriter.appendSection(builder, "httpproxy", "enabled" to "false")
        ConfigWriter.appendSection(builder, "socksproxy",
            "enabled" to "true",
            "address" to "127.0.0.1",
            "port" to socksPort.toString(),
            "inbound.length" to hops.toString(),
            "outbound.length" to hops.toString(),
            "inbound.quantity" to "3",
            "outbound.quantity" to "3",
            "outproxy.enabled" to "false")
        ConfigWriter.appendSection(builder, "exploratory",
            "inbound.length" to hops.toString(),
            "outbound.length" to hops.toString())
        ConfigWriter.appendSection(builder, "sam", "enabled" to "false")
        ConfigWriter.appendSection(builder, "i2cp", "enabled" to "false")
        if (control != null) {
            ConfigWriter.appendSection(builder, "i2pcontrol",
                "enabled" to "true",
                "address" to control.socketPath,
                "port" to "0",
                "password" to control.password)
        } else {
            ConfigWriter.appendSection(builder, "i2pcontrol", "enabled" to "false")
        }
        // UPnP only while the router is published.
        ConfigWriter.appendSection(builder, "upnp",
            "enabled" to (control != null).toString())
        // A private network gets empty reseed urls, so i2pd does not reseed from the public network's servers.
        val reseedEntries = buildList {
            add("verify" to "true")
            reseedPath?.let { add("zipfile" to it) }
            // An empty urls entry is written only for a private network. A public network keeps
            // i2pd's built-in reseed servers.
            if (!target.isPublic()) add("urls" to "")
        }.toTypedArray()
        ConfigWriter.appendSection(builder, "reseed", *reseedEntries)
        conf.writeText(builder.toString())
        // The config holds the control password, so it is made owner-only like the password file.
        conf.setReadable(false, false)
        conf.setReadable(true, true)
        conf.setWritable(false, false)
        conf.setWritable(true, true)
        val tunconf = File(datadir, "tunnels.conf").apply {
            writeText("# No client tunnels: Jalvevex dials its destinations through the SOCKS proxy.\n")
        }
        val tunnelsdir = File(datadir, "tunnels.d").apply { mkdirs() }

        val datadata = File(datadir, "data").apply { mkdirs() }
        // Only a relay on the relay host gets the domestic split; otherwise a stale CIDR file is removed.
        val pushed = if (relayHost && settings != null) domesticCidrs else null
        val pushedCidrs = File(datadata, "domestic-cidrs.txt").apply {
            if (pushed != null) {
                writeText(pushed.cidrs.trimEnd() + "\n")
            } else {
                try {
                    delete()
                } catch (e: Throwable) {
                }
            }
        }
        val loadEnv = if (pushed != null) {
            mapOf(
                "JALVEVEX_NET_DOMESTIC" to pushed.domesticNetwork.toString(),
                "JALVEVEX_NET_OUTSIDE" to pushed.outsideNetwork.toString(),
                "JALVEVEX_DOMESTIC_CIDRS" to pushedCidrs.path,
            )
        } else emptyMap()
        // JALVEVEX_TRUST_REACH is set for every router that has relay settings, whether or not a
        // split was pushed.
        val netDetect = if (settings != null) mapOf("JALVEVEX_TRUST_REACH" to "1") else emptyMap()
        val env = loadEnv + netDetect

        val args = listOf(
            "--datadir=${datadata.path}",
            "--conf=${conf.path}",
            "--tunconf=${tunconf.path}",
            "--tunnelsdir=${tunnelsdir.path}",
            "--certsdir=${certs.path}",
            "--pidfile=${File(datadir, "i2pd.pid").path}",
        )
        val relayDesc = if (settings != null) "relay ${settings.bandwidth.code}/${settings.sharePercent}% on port $routerPort" else "client only"
        val splitDesc = if (pushed != null) ", split: domestic network ${pushed.domesticNetwork}, outside network ${pushed.outsideNetwork}" else ""
        log("I2P ${target.id}: starting i2pd (netid ${target.netId}, $hops hop(s), SOCKS $socksPort, $relayDesc$splitDesc)")
        // i2pd writes its output to a file, never to a pipe nobody drains.
        val process = ProcessBuilder(listOf(binary.path) + args)
            .directory(datadir)
            .redirectErrorStream(true)
            .redirectOutput(File(datadir, "stdout.log"))
            .also { pb ->
                // Inherited JALVEVEX_ variables are replaced by this start's ones.
                pb.environment().apply {
                    // Removing from the keys view removes the entries from the child's
                    // environment.
                    keys.removeAll { it.startsWith("JALVEVEX_") }
                    putAll(env)
                }
            }
            .start()
        val reporter = ErrorReporter(process)
        // router.port is written after the process starts. Another process that finds the lock
        // held reads its SOCKS port from this file.
        portFile.writeText(socksPort.toString())
        // The handle records the settings and pushed split, so ensureRouter and
        // restartChangedRelays can compare them with the current ones.
        val handle = RouterHandle(target, hops, filelock, lockFile, reporter, socksPort, settings, pushed)
        synchronized(routers) { routers[target.id] = handle }
        return handle
    }

    /** Relay settings of [target]: on the relay host the ones held in [settingsByNetwork], elsewhere the [settingsStore]'s. */
    private fun settingsFor(target: I2pNetwork): ReseedSettings? {
        if (relayHost) {
            // settingsByNetwork is public, so reads synchronize on the map itself.
            return synchronized(settingsByNetwork) { settingsByNetwork[target.id] }
        }
        return settingsStore(target)
    }

    companion object {
        /** Ports a relay router listens on; the chosen one is kept in relay.port. */
        val RELAY_PORT_RANGE = 20000..40000

        /** True once the port on 127.0.0.1 accepts a connection. */
        fun isPortOpen(port: Int): Boolean =
            try {
                // A 500 ms connect timeout bounds each check. A refused or timed-out connection
                // counts as closed.
                Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) }
                true
            } catch (e: IOException) {
                false
            }
    }

}
