/*
 * Keeps one set of untyped fields that each constructor fills for a different role, and each group
 * of methods casts those fields back to the types that role stored. A kind-3 instance binds
 * cameras: configure stores the provider and context, getCameraInfo caches one info object per
 * camera identifier under lock, bindToLifecycle reuses or creates lifecycle cameras and records
 * their keys, and unbindAll passes those keys back to the repository. The default-kind instance
 * tracks item placement animations through onMeasured and releaseAnimations. The app-graph
 * instance handles config, refresh, push and bundle work, and the device instance opens camera
 * sessions through open. A method called on an instance built by a different constructor fails at
 * its first cast.
 */
package unnamed

import android.content.Context
import android.os.Trace
import android.util.Log

import androidx.work.impl.WorkDatabase

import app.jalvevex.JalvevexApp
import app.jalvevex.core.NativeCore

import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Fields are typed Any? because each constructor stores objects of different types in them. A
 * method must run only on an instance built by the constructor whose layout it casts to.
 */
class CameraBinder {
    /**
     * Kind 3 uses this as the monitor for cameraInfoMap and configure. The default kind uses it as
     * the MutableScatterMap map of tracked item info. The app graph keeps the JalvevexApp here, and the device and
     * work constructors keep their settings or config object.
     */
    @JvmField
    val lock: Any?

    @JvmField
    var state: Any? = null

    /**
     * Kind 3 and bindToLifecycle read this as the CameraX provider that configure stores. The default
     * kind uses it as the leading list of appearing items, and the app graph stores the RefreshScheduler
     * scheduler here.
     */
    @JvmField
    var cameraX: Any? = null

    /**
     * bindToLifecycle and unbindAll cast this to LifecycleCameraRepository, the repository of lifecycle cameras. The
     * default kind uses it as the trailing appearing items, and the app graph keeps the clock that
     * refreshIfStale reads.
     */
    @JvmField
    var cameraRepository: Any? = null

    /**
     * configure sets this for kind 3. The default kind uses it for the leading disappearing items,
     * the app graph for the last-started file wrapper, and open reads it as the f70 options.
     */
    @JvmField
    var context: Any? = null

    /**
     * Kind 3 uses this as the identifier-to-z4 cache, which the shown code touches only under
     * lock. The default kind uses it for the trailing disappearing items, the app graph for the
     * mx1 status holder, and the device constructor for the pt4 time source.
     */
    @JvmField
    val cameraInfoMap: Any?

    @JvmField
    var boundKeys: Any? = null

    /**
     * The default kind keeps the gb key index map from the previous onMeasured call here. The app
     * graph keeps the vk graph, and the device constructor keeps the h40 devices.
     */
    @JvmField
    var container: Any? = null

    /**
     * kind picks the field layout: 3 for camera binding, 4 for a set of m12.F holders, and any
     * other value for the item animation state that onMeasured uses.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            3 -> {
                lock = Any()
                state = m62.X
                cameraInfoMap = HashMap<Any?, Any?>()
                boundKeys = HashSet<Any?>()
            }
            4 -> {
                val initial = false
                lock = m12.F(initial)
                container = yc3(1.0f)
                state = m12.F(initial)
                cameraX = yc3(1.0f)
                cameraRepository = m12.F(initial)
                context = m12.F(dw4(dw4.b))
                cameraInfoMap = m12.F(initial)
                boundKeys = m12.F(PackedColor(PackedColor.f))
            }
            else -> {
                wz3.a
                lock = MutableScatterMap()
                xz3.a
                state = MutableScatterSet()
                // These five lists are the appearing and disappearing buckets that onMeasured
                // fills, reads and clears on each pass.
                cameraX = ArrayList<Any?>()
                cameraRepository = ArrayList<Any?>()
                context = ArrayList<Any?>()
                cameraInfoMap = ArrayList<Any?>()
                boundKeys = ArrayList<Any?>()
            }
        }
    }

    /**
     * Builds the app-wiring instance that currentConfigVersion, primaryHost, refreshIfStale,
     * registerPush and loadBundle cast back from the fields.
     */
    constructor(app: JalvevexApp, graph: AppGraph, scope: CoroutineScope) {
        val scheduler = RefreshScheduler(app, false)
        val clock = CurrentTimeMillisRef.INSTANCE
        // The marker file is session/last-started under the app's files directory.
        val lastStarted = File(app.filesDir, "session/last-started")
        this.lock = app
        this.container = graph
        this.state = scope
        cameraX = scheduler
        cameraRepository = clock
        context = lastStarted
        // The status holder is set to DISCONNECTED before it is stored.
        val holder = Ref.ObjectRef<Any?>()
        holder.element = ConnectionState.DISCONNECTED
        cameraInfoMap = holder
    }

    /**
     * Builds the device-opening instance; open reads devices, factory, observer, threads, options
     * and timeSource back from these fields.
     */
    constructor(settings: p92?, devices: h40, factory: e40, observer: i40, threads: in4, options: f70?, timeSource: pt4) {
        this.lock = settings
        this.container = devices
        this.state = factory
        this.cameraX = observer
        this.cameraRepository = threads
        this.context = options
        this.cameraInfoMap = timeSource
        boundKeys = kotlinx.coroutines.CompletableDeferred<Any?>()
    }

    /**
     * Builds the work-related instance; the fields hold config, executor, processor, database,
     * spec and tags in that order.
     */
    constructor(
        context: Context,
        config: kl0?,
        executor: wf5?,
        processor: vk3,
        database: WorkDatabase?,
        spec: ig5?,
        tags: ArrayList<*>?,
    ) {
        this.lock = config
        this.container = executor
        this.state = processor
        this.cameraX = database
        this.cameraRepository = spec
        this.context = tags
        // Stores the application context rather than the context that was passed in.
        val applicationContext = context.applicationContext
        cameraInfoMap = applicationContext
        boundKeys = dv2(23)
    }

    /**
     * Returns b of the current p00 config value read from graph.b.w.V, or 0 when no config value
     * is present.
     */
    fun currentConfigVersion(): Long {
        val value = (container as AppGraph).presenter.state.value
        if (value != null) {
            return value.version
        }
        return 0L
    }

    /**
     * Takes the config hosts from value.i.a and the default hosts from graph.f.c.a, and
     * substitutes the shared empty list mb1.V for either when it is missing. It returns firstOrNull
     * applied to plus of the two lists, cast to a nullable String. registerPush stops when this
     * result is null.
     */
    fun primaryHost(): String? {
        val graph = container as AppGraph
        val value = graph.presenter.state.value
        var fallbackHosts: List<*>? = null
        val endpoints = value?.channels
        var hosts: List<*>? = endpoints?.direct
        val empty = emptyList<Any?>()
        if (hosts == null) {
            hosts = empty
        }
        val defaults = graph.config.bundleSpec
        if (defaults != null) {
            fallbackHosts = defaults.direct
        }
        return (hosts + (fallbackHosts ?: empty)).firstOrNull() as String?
    }

    /**
     * Suspends while rl(this, 0) is handed to graph.c.status through b.
     */
    suspend fun observeStatus() {
        val status = (container as AppGraph).serviceGateway.status
        status.collect { (cameraInfoMap as Ref.ObjectRef<Any?>).element = (it as VpnState).state }
    }

    /**
     * Walks every filter in the selector, casting each one to cl2, and returns k50.a as the
     * config.
     */
    fun getCameraConfig(cameraSelector: CameraSelector): j50 {
        val iterator = cameraSelector.a.iterator()
        while (iterator.hasNext()) {
            val filter = iterator.next() as cl2
            val identifier = cl2.b
            if (identifier != identifier) {
                synchronized(ve1.a) {
                    ve1.b[identifier] as i50?
                }
                context as Context
            }
        }
        return k50.a
    }

    /**
     * The CX:getCameraInfo trace section wraps the lookup and is closed in finally, even when
     * resolving the camera throws.
     */
    fun getCameraInfo(cameraSelector: CameraSelector): z4 {
        Trace.beginSection("CX:getCameraInfo")
        try {
            val cameraX = this.cameraX as CameraX
            // Resolves the selector against cameraX.a.c(), so configure must have stored a CameraX
            // before this runs.
            val info = cameraSelector.c(cameraX.a.c()).l()
            val config = getCameraConfig(cameraSelector)
            val cameraId = info.d()
            // The cache key combines the camera id with config.V, so the same camera under a
            // different config gets a separate z4.
            val identifier = CameraInfoKeys.h(cameraId, null, config.V)
            val cached: Any?
            synchronized(lock!!) {
                val map = cameraInfoMap as HashMap<Any?, Any?>
                var existing = map[identifier]
                if (existing == null) {
                    existing = z4(info, config)
                    map[identifier] = existing
                }
                cached = existing
            }
            return cached as z4
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Returns 0 when boundKeys, read here as an ArrayList, is empty.
     */
    fun pendingOffset(): Long {
        val items = boundKeys as ArrayList<*>
        if (items.size > 0) {
            pk4.n(items[0])
            throw NullPointerException()
        }
        return 0L
    }

    /**
     * Stores the provider and context under lock. When the provider has a registry n, a v70
     * listener bound to executor SelectableRow.E() is added to registry.n, and an s70 task is run on that
     * same executor.
     */
    fun configure(cameraX: CameraX?, context: Context?) {
        synchronized(lock!!) {
            this.cameraX = cameraX
            this.context = context
            if (cameraX != null) {
                val registry = cameraX.n
                if (registry != null) {
                    val executor = SelectableRow.E()
                    val listener = v70(this, executor)
                    registry.n.add(listener)
                    val task = s70(registry, this)
                    (executor as ax1).execute(task)
                }
            }
        }
    }

    /**
     * Reconciles the tracked item map with the newly positioned items. Keys that are no longer
     * positioned collect in removedKeys, and the appearing and disappearing buckets are sorted and
     * given offsets. Disappearing items are placed just outside the layout and merged into
     * positionedItems, then every bucket is cleared for the next pass.
     */
    fun onMeasured(
        layoutWidth: Int,
        layoutHeight: Int,
        positionedItems: ArrayList<Any?>,
        keyIndexMap: gb?,
        itemProvider: zj2?,
        forceAnimations: Boolean,
        skipAnimations: Boolean,
        minOffset: Int,
        maxOffset: Int,
    ) {
        val appearingTrailing = cameraRepository as ArrayList<Any?>
        val appearingLeading = cameraX as ArrayList<Any?>
        val removedKeys = state as MutableScatterSet
        val itemInfoMap = lock as MutableScatterMap
        val disappearingTrailing = cameraInfoMap as ArrayList<Any?>
        val disappearingLeading = context as ArrayList<Any?>
        val previousKeyIndexMap = container as gb?
        container = keyIndexMap
        val itemCount = positionedItems.size
        // k() runs on every animation of every positioned item before any bookkeeping happens.
        for (index in 0 until itemCount) {
            val item = positionedItems[index] as ck2
            val animationCount = item.b.size
            for (animationIndex in 0 until animationCount) {
                (item.b[animationIndex] as Placeable).k()
            }
        }
        // When itemInfoMap.i() is true, all tracked animations are released and reconciliation is
        // skipped.
        if (itemInfoMap.i()) {
            releaseAnimations()
            return
        }
        val firstItem = positionedItems.firstOrNull() as ck2?
        val shouldSetupAnimation = forceAnimations || !skipAnimations
        // Every key still tracked starts out as a removal candidate; scan the occupied slots of the hash table.
        val trackedKeys = itemInfoMap.b
        val trackedMetadata = itemInfoMap.a
        // The metadata holds one long per group of eight slots, one control byte per slot.
        // Scanning stops at size minus 2, so with 3 longs only groups 0 and 1 are scanned.
        val lastTrackedGroup = trackedMetadata.size - 2
        if (lastTrackedGroup >= 0) {
            var group = 0
            while (true) {
                var slots = trackedMetadata[group]
                // A group is skipped when every control byte has its top bit set and the next bit
                // clear. Any other group is walked byte by byte.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Groups before the last cover 8 slots and the last covers 7. group minus
                    // lastTrackedGroup is 0 only for the last group, and only there does its
                    // inverse have the sign bit set. With lastTrackedGroup 1, group 0 gives 8
                    // slots and group 1 gives 7.
                    val slotCount = 8 - ((group - lastTrackedGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A low byte under 128 marks an occupied slot, whose key sits at index
                        // group*8+slot; for example, group 1 slot 2 is index 10.
                        if ((slots and 0xffL) < 128L) {
                            removedKeys.a(trackedKeys[(group shl 3) + slot])
                        }
                        slots = slots shr 8
                    }
                    // A count below 8 means the last group has just been scanned.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastTrackedGroup) {
                    break
                }
                group++
            }
        }
        val positionedCount = positionedItems.size
        for (index in 0 until positionedCount) {
            val item = positionedItems[index] as ck2
            val key = item.g
            val animations = item.b
            // Removing each positioned key leaves removedKeys holding only the keys that were
            // tracked before but are absent now.
            removedKeys.l(key)
            val animationCount = animations.size
            for (animationIndex in 0 until animationCount) {
                (animations[animationIndex] as Placeable).k()
            }
            val itemKey = item.g
            pk4.n(itemInfoMap.l(itemKey))
        }
        // offset[0] is the running size total that advanceOffset builds within one bucket, and it
        // is reset to zero between buckets.
        val offset = IntArray(1)
        if (shouldSetupAnimation && previousKeyIndexMap != null) {
            // The appearing buckets are processed only when a previous key map exists, because
            // their sort order comes from it. The leading bucket uses comparator mode 2 and the
            // trailing bucket mode 0.
            if (!appearingLeading.isEmpty()) {
                if (appearingLeading.size > 1) {
                    appearingLeading.sortWith(aj2(previousKeyIndexMap, 2))
                }
                if (appearingLeading.size > 0) {
                    val item = appearingLeading[0] as ck2
                    advanceOffset(offset, item)
                    val info = itemInfoMap.g(item.g)!!
                    pk4.n(info)
                    item.b(0)
                    throw NullPointerException()
                }
                Arrays.fill(offset, 0, 1, 0)
            }
            if (!appearingTrailing.isEmpty()) {
                if (appearingTrailing.size > 1) {
                    appearingTrailing.sortWith(aj2(previousKeyIndexMap, 0))
                }
                if (appearingTrailing.size > 0) {
                    val item = appearingTrailing[0] as ck2
                    advanceOffset(offset, item)
                    val info = itemInfoMap.g(item.g)!!
                    pk4.n(info)
                    item.b(0)
                    throw NullPointerException()
                }
                Arrays.fill(offset, 0, 1, 0)
            }
        }
        // A second scan with the same group layout walks removedKeys and looks up each removed
        // key's info in itemInfoMap.
        val removedElements = removedKeys.b
        val removedMetadata = removedKeys.a
        val lastRemovedGroup = removedMetadata.size - 2
        if (lastRemovedGroup >= 0) {
            var group = 0
            while (true) {
                var slots = removedMetadata[group]
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastRemovedGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            pk4.n(itemInfoMap.g(removedElements[(group shl 3) + slot]))
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastRemovedGroup) {
                    break
                }
                group++
            }
        }
        // Leading disappearing items are sorted by the new key map (mode 3) and stacked backwards
        // from a base. With sizes l+m of 48 and then 30 and a base of 0, they are placed at -48
        // and -78.
        if (!disappearingLeading.isEmpty()) {
            if (disappearingLeading.size > 1) {
                disappearingLeading.sortWith(aj2(keyIndexMap, 3))
            }
            val count = disappearingLeading.size
            for (index in 0 until count) {
                val item = disappearingLeading[index] as ck2
                val info = itemInfoMap.g(item.g)!!
                pk4.n(info)
                val span = advanceOffset(offset, item)
                // The base is 0 unless forceAnimations is set. In that case it is the low 32 bits
                // of b(0) on the item that first() picks from positionedItems.
                item.d(
                    (if (forceAnimations) ((positionedItems.first() as ck2).b(0) and 0xffffffffL).toInt() else 0) - span,
                    layoutWidth,
                    layoutHeight,
                )
                if (shouldSetupAnimation) {
                    initializeAnimation(item, true)
                    throw NullPointerException()
                }
            }
            Arrays.fill(offset, 0, 1, 0)
        }
        // Trailing disappearing items are stacked forward: each position is the running span minus
        // the item's own size. Sizes of 48 and then 30 give positions 0 and 48.
        if (!disappearingTrailing.isEmpty()) {
            if (disappearingTrailing.size > 1) {
                disappearingTrailing.sortWith(aj2(keyIndexMap, 1))
            }
            val count = disappearingTrailing.size
            for (index in 0 until count) {
                val item = disappearingTrailing[index] as ck2
                val info = itemInfoMap.g(item.g)!!
                pk4.n(info)
                val span = advanceOffset(offset, item)
                item.d(0 - (item.l + item.m) + span, layoutWidth, layoutHeight)
                if (shouldSetupAnimation) {
                    initializeAnimation(item, true)
                    throw NullPointerException()
                }
            }
        }
        // Reversing puts the farthest leading item first. After insertion at index 0, the list
        // runs in position order, followed by the positioned items and then the trailing ones.
        Collections.reverse(disappearingLeading)
        positionedItems.addAll(0, disappearingLeading)
        positionedItems.addAll(disappearingTrailing)
        // All four buckets and removedKeys are emptied so the next pass starts from nothing.
        appearingLeading.clear()
        appearingTrailing.clear()
        disappearingLeading.clear()
        disappearingTrailing.clear()
        removedKeys.b()
    }

    /**
     * Schedules a one-off APP_START refresh through the RefreshScheduler unless the last refresh is
     * recent. With no config value or no recorded refresh time, it always schedules.
     * With the settings' auto-update off it never schedules.
     */
    suspend fun refreshIfStale() {
        if ((container as AppGraph).settings.dataStore.data.first()[SettingsViewModel.AUTO_UPDATE] == false) return
        val repository = (container as AppGraph).presenter
        val value = repository.state.value
        val refreshState = repository.refreshTimes.value
        val now = ((cameraRepository as Function0<*>).invoke() as Number).toLong()
        if (value != null) {
            // Prefers timestamp c and falls back to b.
            val lastRefresh = refreshState.succeededAt ?: refreshState.attemptedAt
            if (lastRefresh != null) {
                // The interval is in seconds and the comparison is in milliseconds. With interval
                // 0 the limit is 21,600,000 ms, so a refresh 3,600,000 ms ago returns early.
                val interval = value.refreshAfter
                // Non-positive intervals fall back to six hours.
                if (now - lastRefresh < (if (interval <= 0) 21600 else interval) * 1000L) {
                    return
                }
            }
        }
        // An IllegalStateException from scheduling is logged under AppWiring and swallowed, so the
        // caller returns normally.
        try {
            (cameraX as RefreshScheduler).schedule(Mode.APP_START, null)
        } catch (e: IllegalStateException) {
            Log.w("AppWiring", "one-off refresh not scheduled", e)
        }
    }

    /**
     * Registers for push only when every precondition holds: the GoogleApiAvailability check on the app returns 0,
     * FirebaseAppInstances.k has at least one entry, and the config value, host and token are all present. Any
     * missing piece makes it return silently.
     */
    suspend fun registerPush() {
        val app = lock as JalvevexApp
        val servicesReady: Boolean
        try {
            if (GoogleApiAvailability.d.b(app, ou1.a) != 0) {
                return
            }
            // FirebaseAppInstances.k is copied under its FirebaseAppInstances.j monitor, and only whether the copy is empty is used.
            val apps = synchronized(FirebaseAppInstances.j) {
                ArrayList<Any?>(FirebaseAppInstances.k.values)
            }
            servicesReady = !apps.isEmpty()
        } catch (e: RuntimeException) {
            return
        }
        if (!servicesReady) {
            return
        }
        val value = (container as AppGraph).presenter.state.value ?: return
        val host = primaryHost() ?: return
        val token = e12.current() ?: return
        PushRegistrar.Z
        val filesDir = (lock as JalvevexApp).filesDir
        // Registration state lives in the push directory under the app's files directory. The call
        // passes the token, host, process ABI, device id, default locale language tag and the
        // config version b.
        val registrar = PushRegistrar(File(filesDir, "push"))
        val abi = NativeCore.INSTANCE.getProcessAbi()
        val deviceId = (container as AppGraph).serviceGateway.attach() as String
        val languageTag = Locale.getDefault().toLanguageTag()
        registrar.register(token, host, abi, 10, deviceId, languageTag, value.version)
    }

    /**
     * Runs only when itemInfoMap.j() is true. It walks the occupied value slots with the same
     * group scan as onMeasured and then calls a() on the map.
     */
    fun releaseAnimations() {
        val itemInfoMap = lock as MutableScatterMap
        if (itemInfoMap.j()) {
            val values = itemInfoMap.c
            val metadata = itemInfoMap.a
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and slots) < 128L) {
                                pk4.n(values[(group shl 3) + slot])
                                throw NullPointerException()
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            itemInfoMap.a()
        }
    }

    /**
     * Mode 0 clears coordinator.e and any other mode sets it. f is assigned only when
     * coordinator.c is non-null, and becomes true only for mode 2. For each y60 camera, mode 1
     * sets session.o to true, mode 2 sets it to false, and other modes leave it alone. With no
     * provider the call does nothing; with a provider but no graph g it throws.
     */
    fun setCameraOperatingMode(mode: Int) {
        val cameraX = this.cameraX as CameraX?
        if (cameraX != null) {
            val graph = cameraX.g
            if (graph != null) {
                val coordinator = graph.g as s50
                val cameras: b80?
                synchronized(coordinator.b) {
                    coordinator.e = mode != 0
                    cameras = coordinator.c
                }
                if (cameras != null) {
                    coordinator.f = mode == 2
                    val iterator = cameras.c().iterator()
                    while (iterator.hasNext()) {
                        val camera = iterator.next() as w60
                        val concurrentCamera = camera as? y60
                        if (concurrentCamera != null) {
                            if (mode == 1) {
                                val session = concurrentCamera.V
                                // Each session flag is written under that session's own k monitor.
                                synchronized(session.k) {
                                    session.o = true
                                }
                            } else if (mode == 2) {
                                val session = concurrentCamera.V
                                synchronized(session.k) {
                                    session.o = false
                                }
                            }
                        }
                    }
                }
                return
            }
            throw IllegalStateException("CameraX not initialized yet.")
        }
    }

    /**
     * Requires item.g to be tracked in the lock map; the !! throws a NullPointerException
     * otherwise.
     */
    fun initializeAnimation(item: ck2, force: Boolean) {
        val info = (lock as MutableScatterMap).g(item.g)!!
        pk4.n(info)
        throw NullPointerException()
    }

    /**
     * Picks a bundle name in this order: config value.i.e unless isBlank rejects it, then the
     * default graph.f.c.e under the same test, then the literal bundle. The name is passed with
     * the app to PushRegistrar.topics.subscribe.
     */
    suspend fun loadBundle() {
        val graph = container as AppGraph
        val repository = graph.presenter
        val value = repository.state.value
        var name: String? = value?.channels?.name
        if (name != null && name.isBlank()) {
            name = null
        }
        if (name == null) {
            var fallback: String? = null
            val defaults = graph.config.bundleSpec
            if (defaults != null) {
                val candidate = defaults.name
                if (candidate != null && !candidate.isBlank()) {
                    fallback = candidate
                }
            }
            name = fallback ?: "bundle"
        }
        val app = lock as JalvevexApp
        PushRegistrar.topics.subscribe(app, name)
    }

    /**
     * Uses cached d70 metadata from devices.f when present, reading it under that map's monitor.
     * Otherwise it gets the metadata from i9.c0 with an ol loader for this camera id.
     */
    suspend fun open(cameraId: String, mode: Int, time: Long, request: c40, callback: xo): Any? {
        val devices = container as h40
        val cache = devices.f
        val cached = synchronized(cache) {
            devices.f[cameraId] as d70?
        }
        val metadata = (cached ?: withContext(devices.b.d, ol(devices, cameraId, null, 6))) as d70
        val options = context as f70
        // The w7 session receives the collaborators stored by the device constructor, plus the a
        // and b values of the options.
        val session = w7(
            cameraId,
            metadata,
            mode,
            time,
            cameraRepository as in4,
            state as e40,
            request,
            cameraX as i40,
            cameraInfoMap as pt4,
            callback,
            options.a,
            options.b,
        )
        // Returns whatever q80 produces inside a new coroutineScope, which waits for all of its
        // child coroutines before returning.
        return coroutineScope(q80(this, cameraId, session, null))
    }

    /**
     * Inside the CX:unbindAll trace section, calls Threads.i(), resets the operating mode with 0, then
     * passes every key recorded by bindToLifecycle to repository.j.
     */
    fun unbindAll() {
        Trace.beginSection("CX:unbindAll")
        try {
            Threads.i()
            setCameraOperatingMode(0)
            val repository = cameraRepository as LifecycleCameraRepository
            repository.j(boundKeys as HashSet<*>)
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        @JvmStatic
        fun bindToLifecycle(binder: CameraBinder, lifecycleOwner: LifecycleRegistryOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): LifecycleCamera {
            val settings = p92.Z
            Trace.beginSection("CX:bindToLifecycle-internal")
            try {
                Threads.i()
                val cameraX = binder.cameraX as CameraX
                val camera = cameraSelector.c(cameraX.a.c())
                // camera.k(true) runs on the resolved camera before its info is looked up.
                camera.k(true)
                val cameraInfo = binder.getCameraInfo(cameraSelector)
                val identifier = CameraInfoKeys.s(cameraInfo, null)
                val repository = binder.cameraRepository as LifecycleCameraRepository
                val cached: LifecycleCamera? = synchronized(repository.a) {
                    // The key pairs the owner's identity hash code with the camera identifier, so
                    // owners are told apart by identity rather than by equals.
                    val key = fr(System.identityHashCode(lifecycleOwner), identifier)
                    var existing = repository.b[key] as LifecycleCamera?
                    if (existing != null) {
                        val adapter = existing.X
                        val secondary = adapter.W
                        // A camera whose adapter has been closed is dropped and rebuilt below.
                        if (adapter.V.V.e() || (secondary != null && secondary.V.e())) {
                            repository.k(existing)
                            existing = null
                        }
                    }
                    existing
                }
                val boundRepository = binder.cameraRepository as LifecycleCameraRepository
                val cameras = synchronized(boundRepository.a) {
                    Collections.unmodifiableCollection(boundRepository.b.values)
                }
                // Every use case is checked against every repository camera. A match under a
                // different owner m() throws, while a match under the same owner is allowed.
                for (useCase in useCaseGroup.a0 as List<t15>) {
                    for (entry in cameras) {
                        val boundCamera = entry as LifecycleCamera
                        val contains = synchronized(boundCamera.V) {
                            (boundCamera.X.z() as ArrayList<*>).contains(useCase)
                        }
                        if (contains && boundCamera.m() != lifecycleOwner) {
                            throw IllegalStateException(
                                String.format("Use case %s already bound to a different lifecycle.", useCase)
                            )
                        }
                    }
                }
                // Only when no reusable camera exists is a CameraUseCaseAdapter built from the provider's
                // initializer k. It is then registered with repository.b together with the
                // provider's current o value.
                val lifecycleCamera: LifecycleCamera = cached ?: run {
                    val targetRepository = binder.cameraRepository as LifecycleCameraRepository
                    val initializer = (binder.cameraX as CameraX).k
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    val adapter = CameraUseCaseAdapter(
                        camera,
                        null,
                        cameraInfo,
                        null,
                        settings,
                        settings,
                        initializer.X as s50,
                        initializer.Z as bz3,
                        initializer.Y as u25,
                    )
                    targetRepository.b(lifecycleOwner, adapter, (binder.cameraX as CameraX).o.value as xv3)
                }
                // Use cases are attached, and the key recorded in boundKeys, only for a non-empty
                // group. As a result, unbindAll sees only keys that had use cases attached.
                if (!(useCaseGroup.a0 as List<*>).isEmpty()) {
                    val targetRepository = binder.cameraRepository as LifecycleCameraRepository
                    val graph = (binder.cameraX as CameraX).g
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    targetRepository.a(lifecycleCamera, useCaseGroup, graph.g as s50)
                    (binder.boundKeys as HashSet<Any?>).add(fr(System.identityHashCode(lifecycleOwner), identifier))
                }
                return lifecycleCamera
            } finally {
                Trace.endSection()
            }
        }

        @JvmStatic
        fun advanceOffset(offset: IntArray, item: ck2): Int {
            val previous = offset[0]
            offset[0] = item.l + item.m + previous
            return Math.max(0, offset[0])
        }
    }
}
