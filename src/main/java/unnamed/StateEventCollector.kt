/*
 * Implements one FlowCollector whose emit chooses its behaviour from tag, casting source, target
 * and value to whatever that branch needs. The branches cover: ordering connection-state sequence
 * numbers, reporting channel health, reacting to availability and error events, publishing
 * viewfinder transforms, and dropping the first value. Others stop on a predicate match, track
 * focus, hover, drag and press interactions, start an install intent, refresh VPN notifications,
 * animate offsets and decode settings. State that must persist between values lives in the Ref,
 * list or node objects passed as source or target, never in the collector itself. The objects
 * given at construction must match the tag, or the first emit fails with a ClassCastException.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import app.jalvevex.vpn.JalvevexVpnService
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * tag picks the branch in emit. Values 0 to 15 have their own branches, and any other value falls
 * through to the final branch.
 */
class StateEventCollector(
    val source: Any?,
    val target: Any?,
    val tag: Byte,
) : FlowCollector<Any?> {

    /**
     * Emits START downstream at most once. The BooleanRef in source flips on the first positive
     * count, so later positive counts emit nothing, and a count of zero or less never emits.
     */
    suspend fun emitStartOnce(count: Int) {
        if (count > 0) {
            val started = source as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                @Suppress("UNCHECKED_CAST")
                (target as FlowCollector<Any?>).emit(aa4.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (tag.toInt()) {
            0 -> {
                val pair = value as Pair<*, *>
                val incoming = pair.first as Long?
                val state = pair.second as ConnectionState
                // source keeps the last accepted sequence number. A null incoming is ignored. The
                // first non-null one is stored as is, and later ones only matter when they are
                // unsigned-greater than the stored value.
                val latest = source as Ref.ObjectRef<Any?>
                if (incoming != null) {
                    val last = latest.element as Long?
                    if (last != null && java.lang.Long.compareUnsigned(incoming, last) > 0) {
                        // The comparison is unsigned, so an incoming -1 counts as greater than a
                        // stored 5. Ordinal 1 leaves the stored value untouched, so the same newer
                        // number can win a later comparison.
                        when (state.ordinal) {
                            0 -> latest.element = incoming
                            1 -> {}
                            2 -> {
                                latest.element = incoming
                                // Only a gateway that is a VpnRepositoryImpl gets connectTunnel.
                                // With any other gateway, ordinal 2 just records the number.
                                val tunnel = ((target as CameraBinder).container as AppGraph).serviceGateway
                                if (tunnel is VpnRepositoryImpl) tunnel.connectTunnel()
                            }

                            3, 4 -> latest.element = incoming
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else if (last == null) {
                        latest.element = incoming
                    }
                }
            }
            1 -> {
                val health = value as ChannelHealth
                val uploader = source as ReportUploader
                // The timestamp is the target's current config version, read again for each health
                // value.
                val timestamp = (target as CameraBinder).currentConfigVersion()
                // Only channels listed in KNOWN_CHANNELS are reported. Failures report a duration
                // of 0.
                if (health.channel in ReportUploader.KNOWN_CHANNELS) {
                    val outcome = health.outcome
                    // NOT_NEWER counts as success, so a fetch that found nothing newer still
                    // reports fetch_ok with its real duration.
                    val ok = outcome == FetchOutcome.OK || outcome == FetchOutcome.NOT_NEWER
                    val event = if (ok) "fetch_ok" else "fetch_fail"
                    uploader.enqueueReport(timestamp, null, event, health.channel.id, if (ok) health.durationMs else 0L)
                }
            }
            2 -> {
                val cameraId = (value as q60).a
                // Only an id equal to the one held in source does anything. Each entry of target.W
                // is then resumed with Unit as a CancellableContinuation.
                if (cameraId == source as String) {
                    Log.d("CXCP", q60.b(cameraId) + " has become available! Notifying listeners...")
                    for (listener in (target as a30).W) {
                        (listener as CancellableContinuation<Unit>).resume(Unit)
                    }
                }
            }
            3 -> {
                val event = value as e80
                if (event is j80) {
                    val session = (source as Ref.ObjectRef<*>).element as kb0
                    val config = event.a
                    // The state check and the write of q happen in one block synchronized on
                    // session.k. No other holder of that lock can interleave between them.
                    synchronized(session.k) {
                        if (session.u != gb0.CLOSING && session.u != gb0.CLOSED) {
                            session.q = config
                            CoroutineBuilders.launch(session.i, null, null, hb0(session, null, 0.toByte()), 3)
                        }
                    }
                } else if (event is i80) {
                    ((source as Ref.ObjectRef<*>).element as kb0).n()
                } else if (event is h80) {
                    ((source as Ref.ObjectRef<*>).element as kb0).n()
                    val camera = target as h30
                    synchronized(camera.q) {
                        // Nothing changes once camera.c() is true. Error codes 6, 1 and 2 give
                        // q50.E0, any other code gives q50.F0, and a null error gives q50.H0. In
                        // all three cases camera.f.l() and camera.g() then run while camera.q is
                        // still held.
                        if (!camera.c()) {
                            val error = event.i
                            if (error != null) {
                                camera.u = error
                                when (error.a) {
                                    6, 1, 2 -> {
                                        camera.s = q50.E0
                                        Log.d("CXCP", "$camera is disconnected")
                                    }
                                    else -> {
                                        camera.s = q50.F0
                                        Log.d(
                                            "CXCP",
                                            "$camera encountered error: ${x50.a(error.a)}",
                                        )
                                    }
                                }
                            } else {
                                camera.s = q50.H0
                            }
                            camera.f.l()
                            camera.g()
                        }
                    }
                }
            }
            4 -> {
                val pair = value as Pair<*, *>
                val request = pair.first as r62
                val info = pair.second as bs
                val state = source as xk3
                val viewfinder = target as sl4
                val rotation = info.b
                val mirrored = info.f
                val crop = info.a
                // Combines info.b, info.f and the four edges of info.a, each converted to Float,
                // into one fw4. That transform is published with the viewfinder and request
                // through the state in source.
                val transform = fw4(
                    rotation,
                    mirrored,
                    crop.left.toFloat(),
                    crop.top.toFloat(),
                    crop.right.toFloat(),
                    crop.bottom.toFloat(),
                )
                state.setValue(e75(viewfinder, request, transform))
            }
            5 -> {
                val skipped = source as Ref.IntRef
                val count = skipped.element
                // Drops the first value and forwards the rest. With the counter starting at 0, the
                // first value only raises it to 1. From then on count >= 1 forwards every value
                // without further increments.
                if (count >= 1) {
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val predicate = source as suspend (Any?) -> Boolean
                // A matching value is stored in the target ref before throwing, so emit never
                // returns normally for a match. Values failing the predicate are ignored.
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw p(this)
                }
            }
            7 -> {
                val interaction = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val active = source as ArrayList<Any?>
                // An UnfocusInteraction removes the FocusInteraction it refers to, so the target is true while any started
                // interaction is unmatched.
                if (interaction is FocusInteraction) {
                    active.add(interaction)
                } else if (interaction is UnfocusInteraction) {
                    active.remove(interaction.a)
                }
                (target as MutableState).setValue(active.isNotEmpty())
            }
            8 -> {
                val file = value as File
                // The file is handed to an install intent only when the AppGraph in source has
                // non-null updates. Otherwise emitted files are ignored.
                if ((source as AppGraph).updates != null) {
                    try {
                        val context = target as Context
                        context.startActivity(
                            ApkDownloader.createInstallIntent(context, file)
                        )
                    } catch (e: ActivityNotFoundException) {
                        // Silently ignore — can't install without the package installer
                    }
                }
            }
            9 -> {
                // The emitted value is not read here. The idle notification refreshes only when
                // relays exist, the shared VPN state is not active and the service has already
                // started in the foreground.
                if ((source as I2pRelayManager).hasRelays) {
                    val service = target as JalvevexVpnService
                    if (!JalvevexVpnService.state.value.isActive) {
                        if (service.foregroundStarted) {
                            service.refreshIdleNotification()
                        }
                    }
                }
            }
            10 -> {
                val snapshot = value as TrafficSnapshot
                val service = source as JalvevexVpnService
                val status = JalvevexVpnService.state.value
                // The conditions short-circuit in order. statsTick only advances while CONNECTED,
                // so the notification updates on every third connected snapshot (ticks 3, 6, 9).
                // The data store is only read on those ticks, and a missing NOTIFICATION_STATS
                // entry counts as true.
                if (status.state == ConnectionState.CONNECTED &&
                    ++service.statsTick % 3 == 0 &&
                    (target as AppGraph).settings.dataStore.data.first()[ProviderBlock.NOTIFICATION_STATS] ?: true
                ) {
                    service.updateNotification(status, snapshot)
                }
            }
            11 -> {
                val interaction = value as Interaction
                val isPress = interaction is xj3
                val node = source as bd
                if (isPress) {
                    if (node.r0) {
                        node.P0(interaction as xj3)
                    } else {
                        node.s0.a(interaction)
                    }
                } else {
                    val scope = target as CoroutineScope
                    // The layer is created on the first non-press interaction and stored in
                    // node.o0, so later interactions reuse the same list and e. It is seeded from
                    // node.k0, node.n0 and jr2.a(0.0f).
                    val layer = node.o0 ?: run {
                        val bounded = node.k0
                        val color = node.n0
                        val created = pd0()
                        created.a = bounded
                        created.b = color
                        created.c = jr2.a(0.0f)
                        created.d = ArrayList<Any?>()
                        SelectableRow.G(node)
                        node.o0 = created
                        created
                    }
                    @Suppress("UNCHECKED_CAST")
                    val interactions = layer.d as ArrayList<Any?>
                    // Start kinds are appended, and end kinds remove the start they refer to. Any
                    // other interaction returns before the layer is touched, so the list's last
                    // element is always the newest unmatched start.
                    when (interaction) {
                        is HoverEnterInteraction -> interactions.add(interaction)
                        is HoverExitInteraction -> interactions.remove(interaction.a)
                        is FocusInteraction -> interactions.add(interaction)
                        is UnfocusInteraction -> interactions.remove(interaction.a)
                        is DragStartInteraction -> interactions.add(interaction)
                        is DragStopInteraction -> interactions.remove(interaction.a)
                        is DragCancelInteraction -> interactions.remove(interaction.a)
                        else -> return
                    }
                    val current = interactions.lastOrNull() as Interaction?
                    if (layer.e != current) {
                        if (current != null) {
                            (layer.b as uz0).a()
                            var alpha = 0.0f
                            val isEnter = current is HoverEnterInteraction
                            if (isEnter) {
                                // Alpha is 0.08 for HoverEnterInteraction, 0.1 for FocusInteraction, 0.16 for DragStartInteraction, and 0
                                // otherwise.
                                alpha = 0.08f
                            } else if (current is FocusInteraction) {
                                alpha = 0.1f
                            } else if (current is DragStartInteraction) {
                                alpha = 0.16f
                            }
                            // Hover keeps ev3.a, while focus and drag starts use yx4(45, 0,
                            // h91.d). For example, a FocusInteraction launches c23 with alpha 0.1
                            // and the 45 spec.
                            var spec = ev3.a
                            if (!isEnter) {
                                if (current is FocusInteraction) {
                                    spec = yx4(45, 0, h91.d)
                                } else if (current is DragStartInteraction) {
                                    spec = yx4(45, 0, h91.d)
                                }
                            }
                            CoroutineBuilders.launch(scope, null, null, c23(layer, alpha, spec, null, 1.toByte()), 3)
                        } else {
                            // layer.e is non-null here, since it differs from a null current. Only
                            // a previous DragStartInteraction gets the 150 spec.
                            val previous = layer.e as Interaction
                            var spec = ev3.a
                            if (previous is HoverEnterInteraction || previous is FocusInteraction || previous !is DragStartInteraction) {
                            } else {
                                spec = yx4(150, 0, h91.d)
                            }
                            CoroutineBuilders.launch(scope, null, null, n11(layer, spec, null, 26.toByte()), 3)
                        }
                        layer.e = current
                    }
                }
            }
            12 -> {
                val offset = value as Offset
                val packed = offset.a
                val animator = source as ef
                val currentPacked = (animator.d() as Offset).a
                // 9205357640488583168 is the packed unspecified value (two NaN halves).
                if ((currentPacked and 9223372034707292159L) != 9205357640488583168L) {
                    if ((packed and 9223372034707292159L) != 9205357640488583168L) {
                        // A coroutine launches te in the target scope and returns only when both
                        // the current and the new offset are specified and their masked float
                        // components differ. In every other case, including either side
                        // unspecified or equal components, the animator takes the new offset at
                        // once through e.
                        if (Float.fromBits((currentPacked and 4294967295L).toInt()) != Float.fromBits((packed and 4294967295L).toInt())) {
                            CoroutineBuilders.launch(target as CoroutineScope, null, null, te(animator, packed, null, 2.toByte()), 3)
                            return
                        }
                    }
                }
                animator.e(offset)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = source as FlowCollector<Any?>
                val preferences = value as wy2
                val defaults = (target as g64).X as kotlinx.serialization.json.Json
                // Each emitted preferences value is decoded with g12.H, using the Json held in
                // target.X. The settings are then forwarded to the collector in source.
                val settings = g12.H(preferences, defaults)
                downstream.emit(settings)
            }
            14 -> {
                // toInt truncates, so a value of 0.5 counts as 0 and emits nothing.
                emitStartOnce((value as Number).toInt())
            }
            15 -> {
                val interaction = value as Interaction
                val pressCount = source as Ref.IntRef
                when (interaction) {
                    is vj3 -> pressCount.element++
                    is PressReleaseInteraction -> pressCount.element--
                    is PressCancelInteraction -> pressCount.element--
                    else -> Unit
                }
                // The node counts as pressed while more vj3 starts than releases or cancels have
                // arrived. s32.B runs only when m0 actually flips, so a count going from 1 to 2
                // triggers nothing.
                val pressed = pressCount.element > 0
                val node = target as wt4
                if (node.m0 != pressed) {
                    node.m0 = pressed
                    s32.B(node)
                }
            }
            else -> {
                val input = value as in0
                val handler = source as j73
                val owner = target as ig5
                // Any tag outside 0 to 15 ends up here, passing the owner and the input to
                // handler.b.
                handler.b(owner, input)
            }
        }
    }
}
