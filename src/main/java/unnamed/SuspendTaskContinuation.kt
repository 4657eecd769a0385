/*
 * Runs one of twenty-one two-argument suspend blocks inside a single continuation class, with the
 * byte kind choosing the block and four untyped slots carrying its captured values. A caller goes
 * through invoke, which uses create to build a fresh instance of the same kind and then drives
 * that instance with invokeSuspend(Unit). invokeSuspend is a resumable state machine. On first
 * entry started is false, so it does the setup and calls a suspending operation with itself as
 * continuation, returning COROUTINE_SUSPENDED if that operation parks. When resumed, started is
 * true, so it skips the setup, takes the delivered result and runs the remaining steps; kinds that
 * need values across the suspension write them into first, second or third before parking.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.ScrollCaptureSession
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.jalvevex.R
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.time.Duration
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * One state machine shared by several two-argument suspend blocks; [kind] selects the block
 * and [first] to [fourth] hold its captured values.
 */
class SuspendTaskContinuation : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * False until the block reaches its suspending call; it is set just before that call so
     * invokeSuspend can tell a first entry from a resumption, running the setup once and sending a
     * resumed call straight to handling result.
     */
    @JvmField var started: Boolean = false
    /**
     * Fixed at construction and read by create, invoke and invokeSuspend to pick the block; create
     * rebuilds the same kind, and any value it does not list becomes 20.
     */
    @JvmField val kind: Byte
    /**
     * Holds the first captured value, or the argument given to invoke for kinds whose create
     * stores it here; kinds 2, 15, 16 and 19 clear it once read, and kind 12 reuses it to keep its
     * callback across a suspension.
     */
    @JvmField var first: Any? = null
    /**
     * Third captured value; kind 19 overwrites it with the job it starts so the resumed run can
     * compare that job with the owner's active job.
     */
    @JvmField var third: Any? = null
    /**
     * Fourth captured value and the only slot that is read-only after construction, which lets
     * create pass it on through the local captured.
     */
    @JvmField val fourth: Any?
    @JvmField var second: Any? = null

    /**
     * Builds a kind 9 block: executor, options, request options and callbacks go into first to
     * fourth, where the block reads them to enqueue the request.
     */
    constructor(
        executor: RequestExecutor,
        completion: Continuation<*>?,
        options: Map<*, *>,
        requestOptions: RequestOptions,
        callbacks: RequestCallbacks
    ) : super(2, completion) {
        kind = 9
        first = executor
        second = options
        third = requestOptions
        fourth = callbacks
    }

    /**
     * Builds the instance that actually runs, copying the slots each kind uses into a new object
     * bound to the given completion; kinds 0, 2 and 12 to 19 also put value into first.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val captured = fourth
        when (kind.toInt()) {
            0 -> {
                val block = SuspendTaskContinuation(second, third, captured, completion, 0)
                block.first = value
                return block
            }
            // Kinds 1, 3 to 8, 11 and 20 are rebuilt from all four slots, and the argument passed
            // to invoke is ignored.
            1 -> return SuspendTaskContinuation(first, second, third, captured, completion, 1)
            2 -> {
                // Kinds 2, 12 and 15 copy only third and fourth; second starts out null, and kinds
                // 12 and 15 fill it themselves before parking.
                val block = SuspendTaskContinuation(third, captured, completion, 2)
                block.first = value
                return block
            }
            3 -> return SuspendTaskContinuation(first, second, third, captured, completion, 3)
            4 -> return SuspendTaskContinuation(first, second, third, captured, completion, 4)
            5 -> return SuspendTaskContinuation(first, second, third, captured, completion, 5)
            6 -> return SuspendTaskContinuation(first, second, third, captured, completion, 6)
            7 -> return SuspendTaskContinuation(first, second, third, captured, completion, 7)
            8 -> return SuspendTaskContinuation(first, second, third, captured, completion, 8)
            // Kind 9 goes through its typed constructor, so each slot is cast back and a slot of
            // the wrong type fails here with ClassCastException; value is ignored, as for kind 10.
            9 -> return SuspendTaskContinuation(
                first as RequestExecutor,
                completion,
                second as Map<*, *>,
                third as RequestOptions,
                captured as RequestCallbacks
            )
            10 -> return SuspendTaskContinuation(
                first as Context,
                third as Uri,
                captured as DiagnosticsViewModel,
                second as (Any?) -> Any?,
                completion
            )
            11 -> return SuspendTaskContinuation(first, second, third, captured, completion, 11)
            12 -> {
                val block = SuspendTaskContinuation(third, captured, completion, 12)
                block.first = value
                return block
            }
            13 -> {
                val block = SuspendTaskContinuation(second, third, captured, completion, 13)
                block.first = value
                return block
            }
            14 -> {
                val block = SuspendTaskContinuation(second, third, captured, completion, 14)
                block.first = value
                return block
            }
            15 -> {
                val block = SuspendTaskContinuation(third, captured, completion, 15)
                block.first = value
                return block
            }
            16 -> {
                val block = SuspendTaskContinuation(second, third, captured, completion, 16)
                block.first = value
                return block
            }
            17 -> {
                val block = SuspendTaskContinuation(second, third, captured, completion, 17)
                block.first = value
                return block
            }
            18 -> {
                // Kind 18 rebuilds through its typed constructor and then stores value in first,
                // where invokeSuspend reads it as the CoroutineScope.
                val block = SuspendTaskContinuation(
                    third as InputScope,
                    captured as FlingHandler,
                    second as (Any?) -> Any?,
                    completion
                )
                block.first = value
                return block
            }
            19 -> {
                // Kind 19 copies only the owner and callback; third stays null until the block
                // stores the job it starts.
                val block = SuspendTaskContinuation(captured as JobOwner, second as (Any?) -> Any?, completion)
                block.first = value
                return block
            }
            else -> return SuspendTaskContinuation(first, second, third, captured, completion, 20)
        }
    }

    /**
     * Entry point used as the function value: it never runs on this instance's own state but on a
     * new one from create, started with Unit as result so the first-entry branch of invokeSuspend
     * runs.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            // Kind 0 discards what invokeSuspend returns and hands COROUTINE_SUSPENDED to the
            // caller even when the block did not park.
            0 -> {
                (create(value, completion as Continuation<*>) as SuspendTaskContinuation).invokeSuspend(unit)
                // this block never completes normally
                return COROUTINE_SUSPENDED
            }
            else -> return (create(value, completion as Continuation<*>) as SuspendTaskContinuation)
                .invokeSuspend(unit)
        }
    }

    /**
     * Each branch first checks result with throwOnFailure, so a failure delivered on resumption is
     * rethrown there. A branch passes COROUTINE_SUSPENDED on unchanged when its suspending call
     * parks; otherwise it falls through to the same tail code a resumption reaches, so the tail
     * runs once on either path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                // Kind 0 runs a CoroutineTaskBlock built from all four slots through
                // ScopeUtils.runScoped, with this as continuation.
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val block = CoroutineTaskBlock(first, second, third, fourth, null, 0)
                    started = true
                    if (ScopeUtils.runScoped(block, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both when runScoped returns at once and after a resumption; failNothing
                // is called before return null on either path.
                ErrorHandler.failNothing()
                return null
            }
            1 -> {
                val key = first
                val state = second as AnchorState
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // If the key already equals the state's current value, no animation runs and
                    // the listener in fourth is not called either.
                    if (Equality.same(key, state.currentState.getValue())) {
                        return Unit
                    }
                    // The spec is read from the MutableValue in third at call time, so the
                    // animation uses whatever spec it holds when the block starts.
                    val spec = (third as MutableValue).getValue() as AnimSpec
                    started = true
                    if (AnchorState.animateToWithDefaults(state, key, spec, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The listener slot may hold null, in which case the block just returns; otherwise
                // the listener receives the state's latest value after the animation returns.
                val listener = (fourth as MutableValue).getValue() as ((Any?) -> Any?)?
                listener?.invoke(state.latestValue())
                return Unit
            }
            2 -> {
                val port: Any?
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    port = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val request = first as ProxyRequest
                    val manager = third as LocalProxyManager
                    val profileId = (fourth as ProxyProfile).id
                    // The request is no longer referenced by this block once acquirePort has been
                    // given it.
                    first = null
                    started = true
                    // acquirePort either returns the port number at once or parks; on resumption
                    // the number arrives as result and takes the same path below.
                    port = manager.acquirePort(request, profileId, manager.settings, TaggedCallback(19), this)
                    if (port === suspended) {
                        return suspended
                    }
                }
                // The port becomes a SOCKS proxy on LocalProxy.host; a result of 1080, for
                // example, gives Proxy(SOCKS, host:1080), and the HTTP client built through it is
                // wrapped in ProxyClientResult.
                val portNumber = (port as Number).toInt()
                // Duration.ofSeconds(45L) is a 45-second duration, handed to ClientConfigBlock for
                // the client setup.
                val timeout = Duration.ofSeconds(45L)
                return ProxyClientResult(
                    HttpClients.create(
                        Proxy(Proxy.Type.SOCKS, InetSocketAddress(LocalProxy.host, portNumber)),
                        ClientConfigBlock(timeout, 4)
                    )
                )
            }
            3 -> {
                val loaded: Any?
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    loaded = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val loader = ConfigLoader.INSTANCE
                    val request = first as LoadRequest
                    started = true
                    // The loader gets the request's source and force flag, plus the string in
                    // second and the ErrorHandler in third.
                    loaded = loader.load(request.source, second as String, request.force, third as ErrorHandler, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                (fourth as ValueHolder).value = loaded
                // The loaded value is both stored in the ValueHolder from fourth and returned, so
                // it can be read either way.
                return loaded
            }
            4 -> {
                val context = first as Context
                val reason = second as String
                val pendingResult = third as BroadcastReceiver.PendingResult
                // The pending broadcast result is finished on normal completion and on any
                // escaping throwable, but not when the block parks: returning COROUTINE_SUSPENDED
                // leaves the try without reaching either finish call, so finish happens in the
                // resumed run.
                try {
                    try {
                        val allowed: Any?
                        if (started) {
                            CoroutineHelpers.throwOnFailure(result)
                            allowed = result
                        } else {
                            CoroutineHelpers.throwOnFailure(result)
                            started = true
                            // The check runs DeferredTask with the reason, context and fourth slot
                            // on BackgroundDispatcher and resolves to a Boolean.
                            allowed = CoroutineBuilders.runWithContext(
                                BackgroundDispatcher.INSTANCE,
                                DeferredTask(reason, context, fourth, null, 8),
                                this
                            )
                            // the broadcast stays pending until the check has finished
                            if (allowed === suspended) {
                                return suspended
                            }
                        }
                        // Only a true result starts the foreground service with the connect intent
                        // and logs the reason; false ends the block without further action.
                        if (allowed as Boolean) {
                            context.startForegroundService(Delay.connectIntent(context, null, true))
                            Log.i("BootReceiver", "auto-connect after $reason")
                        }
                    } catch (e: IllegalStateException) {
                        // IllegalStateException and SecurityException, whether thrown by the check
                        // or by startForegroundService, are logged and swallowed, so the normal
                        // path below still finishes the pending result.
                        Log.w("BootReceiver", "auto-connect refused", e)
                    } catch (e: SecurityException) {
                        Log.w("BootReceiver", "auto-connect refused", e)
                    }
                } catch (e: Throwable) {
                    // Any other failure still finishes the broadcast before it propagates.
                    pendingResult.finish()
                    throw e
                }
                pendingResult.finish()
                return Unit
            }
            5 -> {
                val session = second as SurfaceSession
                val outcome: Any?
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    outcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val surface = (third as SurfaceHost).surface
                    started = true
                    // The waiter wraps the intercepted continuation and is prepared before the
                    // session attaches the surface with a ResumeCallback holding it; awaitResult
                    // either returns the call result or COROUTINE_SUSPENDED.
                    val waiter = CancellableWaiter(1, ContinuationUtils.intercept(this))
                    waiter.prepare()
                    session.attach(surface, SessionCallback(1), ResumeCallback(waiter, 3))
                    waiter.onCancel(Handlers.cancelHandler)
                    outcome = waiter.awaitResult()
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Whatever the outcome, the TaskJob in fourth is cancelled; code 3 also releases
                // the session and completes its completion with null, returning what complete
                // returns, while any other code returns Unit.
                val callResult = outcome as CallResult
                (fourth as TaskJob).cancel(null)
                return if (callResult.code == 3) {
                    session.release()
                    session.completion.complete(null)
                } else {
                    Unit
                }
            }
            6 -> {
                val captured: Any?
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    captured = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val handler = first as ScrollCaptureHandler
                    val session = second as ScrollCaptureSession
                    val rect = third as Rect
                    // Android's Rect is copied field by field, so Rect(0, 0, 1080, 600) becomes
                    // IntBounds(0, 0, 1080, 600).
                    val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    started = true
                    captured = handler.captureImage(session, bounds, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                // The captured bounds are converted back to an Android Rect and handed to the
                // Consumer from fourth.
                val bounds = captured as IntBounds
                (fourth as Consumer<Any?>).accept(RectConversions.toAndroidRect(bounds))
                return Unit
            }
            7 -> {
                val count: Any?
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    count = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val monitor = first as ConstraintMonitor
                    val definition = second as WorkDefinition
                    started = true
                    // The numeric result of awaitUnmet is written into the AtomicInteger from
                    // third, then the PendingFuture from fourth is cancelled with true.
                    count = ConstraintWaits.awaitUnmet(monitor, definition, this)
                    if (count === suspended) {
                        return suspended
                    }
                }
                (third as AtomicInteger).set((count as Number).toInt())
                (fourth as PendingFuture).cancel(true)
                return Unit
            }
            8 -> {
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    return result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val worker = first as ConstraintTrackingWorker
                    val delegate = second as DelegateWorker
                    val monitor = third as ConstraintMonitor
                    val definition = fourth as WorkDefinition
                    started = true
                    // Kind 8 returns the worker call's result directly, parked or not, and a
                    // resumed run returns the delivered result as is.
                    return worker.f(delegate, monitor, definition, this)
                }
            }
            9 -> {
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    return result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // Enqueueing happens only on first entry; await parks on the pending request,
                    // and the resumed run returns its value unchanged.
                    val pending = (first as RequestExecutor).engine()
                        .enqueue(second as Map<*, *>, third as RequestOptions, fourth as RequestCallbacks)
                    started = true
                    return pending.await(this)
                }
            }
            10 -> {
                val saved: Any?
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                    saved = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val context = first as Context
                    val uri = third as Uri
                    // The log text is read from the model before the save moves to
                    // BackgroundDispatcher.
                    val text = (fourth as DiagnosticsViewModel).logText()
                    started = true
                    saved = CoroutineBuilders.runWithContext(
                        BackgroundDispatcher.INSTANCE,
                        SaveTask(context, uri, text, null, 1),
                        this
                    )
                    if (saved === suspended) {
                        return suspended
                    }
                }
                // The saved flag picks the message: true gives diagnostics_logs_saved, false gives
                // diagnostics_logs_save_failed, and the callback from second receives that
                // resource id.
                val ok = saved as Boolean
                val callback = second as (Any?) -> Any?
                val messageId = if (ok) R.string.diagnostics_logs_saved else R.string.diagnostics_logs_save_failed
                callback.invoke(messageId)
                return Unit
            }
            11 -> {
                val onFailure = third as FailureNotifier
                val model = first as DiagnosticsViewModel
                val exporting = model.exporting
                try {
                    try {
                        val exported: Any?
                        if (started) {
                            CoroutineHelpers.throwOnFailure(result)
                            exported = result
                        } else {
                            CoroutineHelpers.throwOnFailure(result)
                            val archiver = model.services.archiver
                            // The export target is second/share/core; for a base directory /cache
                            // this is /cache/share/core.
                            val target = File(File(second as File, "share"), "core")
                            started = true
                            exported = CoroutineBuilders.runWithContext(
                                archiver.dispatcher,
                                ExportTask(archiver, target, null, 7),
                                this
                            )
                            if (exported === suspended) {
                                return suspended
                            }
                        }
                        // A null file from the export and an IOException both go to the failure
                        // notifier; a non-null file goes to the FileSharer in fourth.
                        val file = exported as File?
                        if (file == null) {
                            onFailure.notifyFailure()
                        } else {
                            (fourth as FileSharer).share(file)
                        }
                    } catch (e: IOException) {
                        onFailure.notifyFailure()
                    }
                } catch (e: Throwable) {
                    // exporting is reset to false on every way the block ends except parking,
                    // including throwables other than IOException, which are then rethrown.
                    exporting.value = false
                    throw e
                }
                exporting.value = false
                return Unit
            }
            12 -> {
                val holder = third as ValueHolder
                val callback: (Any?) -> Any?
                if (started) {
                    // On resumption the callback and holder come back from first and second, where
                    // they were saved before parking; that holder is the same object as third, and
                    // the received event replaces its value before the loop reads it again.
                    val resumedHolder = second as ValueHolder
                    callback = first as (Any?) -> Any?
                    CoroutineHelpers.throwOnFailure(result)
                    resumedHolder.value = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    callback = first as (Any?) -> Any?
                }
                // forward drag steps until the drag ends or is aborted
                while (true) {
                    // Each pass reads the holder: DragEnd or DragAbort ends the block, a DragStep
                    // goes to the callback, and any other value is passed over before the next
                    // receive.
                    val current = holder.value
                    if (current is DragEnd || current is DragAbort) {
                        return Unit
                    }
                    val step = if (current is DragStep) current else null
                    if (step != null) {
                        callback.invoke(step)
                    }
                    val events = (fourth as DragNode).events
                    val next: Any?
                    if (events != null) {
                        // Locals do not survive a suspension, so callback and holder are saved in
                        // first and second before receive; each pass of the loop can park here
                        // again.
                        first = callback
                        second = holder
                        started = true
                        val received = events.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                        next = received
                    } else {
                        // With no event channel the holder is set to null, and the next pass reads
                        // null, which is neither an end nor a step.
                        next = null
                    }
                    holder.value = next
                }
            }
            13 -> {
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = first as DragEventScope
                    // The handler is another instance of this class; invoking it with the adapter
                    // and this as completion runs its create and invokeSuspend, so this block
                    // finishes when that one does.
                    val handler = second as SuspendTaskContinuation
                    val node = third as DragTargetNode
                    val axis = fourth as Axis
                    val adapter = DragScopeAdapter(scope, node, axis)
                    started = true
                    if (handler.invoke(adapter, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            14 -> {
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val flinger = (second as DragTargetNode).flingHandler
                    // Scaling by 1.0 keeps the end velocity as is; the Vertical axis takes its y
                    // component and any other axis its x component, so a velocity of (120, -300)
                    // on Vertical gives -300.
                    val velocity = VelocityMath.scale(1.0f, (third as DragEnd).velocity)
                    val axis = fourth as Axis
                    val speed = if (axis == Axis.Vertical) VelocityMath.yOf(velocity) else VelocityMath.xOf(velocity)
                    started = true
                    if (flinger.onFling(scope, speed, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            15 -> {
                val jobs: ArrayList<Any?>
                if (started) {
                    jobs = second as ArrayList<Any?>
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val items = third as List<*>
                    // One async job is started per item, in list order, so the jobs list and the
                    // result list line up with items.
                    jobs = ArrayList(CollectionSizes.sizeOr(items, 10))
                    for (item in items) {
                        jobs.add(CoroutineBuilders.startAsync(scope, null, ItemTask(item, null, 8), 3))
                    }
                    val awaitAll = AwaitAllTask(jobs, null, 2)
                    // first is cleared and the jobs list is kept in second, the only value the
                    // resumed run reads.
                    first = null
                    second = jobs
                    started = true
                    // runWithTimeout gets 3000L and an AwaitAllTask over the jobs; once it
                    // returns, the code below looks at each job's own state.
                    if (ServiceHelpers.runWithTimeout(3000L, awaitAll, this) === suspended) {
                        return suspended
                    }
                }
                // jobs still running after the timeout are cancelled and yield null
                val values = ArrayList<Long?>(CollectionSizes.sizeOr(jobs, 10))
                val size = jobs.size
                var i = 0
                while (i < size) {
                    val job = jobs[i] as PendingValue
                    i++
                    val state = job as JobState
                    val value: Long?
                    if (state.isDone() && !state.isCancelled) {
                        // A job that is done and not cancelled yields its completed value as
                        // Long?; any other job is cancelled and contributes null, so three items
                        // where only the second lags give [v0, null, v2].
                        value = job.completedValue() as Long?
                    } else {
                        state.cancel(null)
                        value = null
                    }
                    values.add(value)
                }
                return values
            }
            16 -> {
                val stream = third as SharedStream
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val signal = first as ShareSignal
                    // The signal's ordinal picks the action: 0 collects the source into the stream
                    // and may park, 1 does nothing, and 2 either clears the replay or offers the
                    // pending value.
                    when (signal.ordinal) {
                        0 -> {
                            val source = second as Source
                            first = null
                            started = true
                            if (source.collectInto(stream, this) === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                        }
                        2 -> {
                            val pending = fourth
                            // fourth is compared by identity with Sentinels.EMPTY: the sentinel
                            // clears the replay, and any other value, null included, is offered.
                            if (pending === Sentinels.EMPTY) {
                                stream.clearReplay()
                            } else {
                                stream.offer(pending)
                            }
                        }
                        else -> {
                            // An ordinal outside 0 to 2 goes to Unreachable.fail, followed by
                            // return null.
                            Unreachable.fail<Unit>()
                            return null
                        }
                    }
                }
                return Unit
            }
            17 -> {
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    // The UiTask built from second, third, the scope and fourth runs on the
                    // dispatcher held by UiDispatchers.loaded, and the block returns Unit once it
                    // has.
                    val mainDispatcher = UiDispatchers.loaded.dispatcher
                    val task = UiTask(second, third, scope, fourth, null, 4)
                    started = true
                    if (CoroutineBuilders.runWithContext(mainDispatcher, task, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            18 -> {
                val inputScope = third as InputScope
                if (started) {
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val tracker = InputTracker(inputScope)
                    // The GestureTask, built with a new InputTracker over the input scope, is
                    // passed to forEachGesture on that same scope.
                    val gesture = GestureTask(scope, tracker, fourth as FlingHandler, second as (Any?) -> Any?, null)
                    started = true
                    if (GestureLoop.forEachGesture(inputScope, gesture, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            19 -> {
                val owner = fourth as JobOwner
                val job: TaskJob
                if (started) {
                    // On resumption the job comes back from third, where it was stored before
                    // join.
                    job = third as TaskJob
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // A failed join clears the owner's slot only while it still holds this
                        // job, matching the normal path below, and then rethrows.
                        if (owner.activeJob === job) {
                            owner.activeJob = null
                        }
                        throw e
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    // The callback runs in a JobTask started on the scope, and the owner's
                    // activeJob points to this job from before the join until the block ends.
                    job = CoroutineBuilders.startJob(scope, null, null, JobTask(2, null, second), 3)
                    owner.activeJob = job
                    try {
                        first = null
                        // The job is saved in third so the resumed run can compare it with
                        // owner.activeJob.
                        third = job
                        started = true
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (owner.activeJob === job) {
                            owner.activeJob = null
                        }
                        throw e
                    }
                }
                // only clear the slot if no newer job has replaced it
                if (owner.activeJob === job) {
                    owner.activeJob = null
                }
                return Unit
            }
            else -> {
                // Every way out except parking detaches the listener from the source's lifecycle,
                // whether the request task succeeds or throws.
                val listener = fourth as LifecycleListener
                val source = third as LifecycleSource
                val runner = second as RequestRunner
                if (started) {
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        source.lifecycle().detach(listener)
                        throw e
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // When the ValueHolder in first has a previous RequestState, its token is
                    // reset from the runner's key before the new run starts; a null value skips
                    // this step.
                    val previous = (first as ValueHolder).value as RequestState?
                    if (previous != null) {
                        previous.token = ScopeUtils.tokenFor(runner.key)
                    }
                    try {
                        started = true
                        val task = RequestTask(runner, null)
                        // The RequestTask is wrapped in a CoroutineTaskBlock with the handle taken
                        // from this continuation's context and runs on the runner's dispatcher.
                        val handle = CoroutineHelpers.handleOf(context)
                        val outcome = CoroutineBuilders.runWithContext(
                            runner.dispatcher,
                            CoroutineTaskBlock(runner, task, handle, null, 6),
                            this
                        )
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        source.lifecycle().detach(listener)
                        throw e
                    }
                }
                source.lifecycle().detach(listener)
                return Unit
            }
        }
    }

    /**
     * Builds a kind 18 block; first stays null until create stores the invoke argument there.
     */
    constructor(
        inputScope: InputScope,
        flingHandler: FlingHandler,
        callback: (Any?) -> Any?,
        completion: Continuation<*>?
    ) : super(2, completion) {
        kind = 18
        third = inputScope
        fourth = flingHandler
        second = callback
    }

    /**
     * Builds a kind 19 block from the job owner and callback; first and third are filled later, by
     * create and by the block itself.
     */
    constructor(owner: JobOwner, callback: (Any?) -> Any?, completion: Continuation<*>?) : super(2, completion) {
        kind = 19
        fourth = owner
        second = callback
    }

    /**
     * Builds a kind 10 block; the callback goes into second although it is the fourth parameter,
     * which is where invokeSuspend reads it.
     */
    constructor(
        context: Context,
        uri: Uri,
        model: DiagnosticsViewModel,
        callback: (Any?) -> Any?,
        completion: Continuation<*>?
    ) : super(2, completion) {
        kind = 10
        first = context
        third = uri
        fourth = model
        second = callback
    }

    /**
     * Generic constructor for kinds that need only third and fourth; first and second start as
     * null.
     */
    constructor(value3: Any?, value4: Any?, completion: Continuation<*>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        third = value3
        fourth = value4
    }

    /**
     * Generic constructor for kinds that take first from the invoke argument and copy second to
     * fourth.
     */
    constructor(
        value2: Any?,
        value3: Any?,
        value4: Any?,
        completion: Continuation<*>?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        second = value2
        third = value3
        fourth = value4
    }

    /**
     * Generic constructor copying all four slots, used by the kinds that ignore the invoke
     * argument.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        completion: Continuation<*>?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        first = value1
        second = value2
        third = value3
        fourth = value4
    }
}
