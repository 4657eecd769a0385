/*
 * Packs many one-shot coroutine bodies into one suspend lambda, chosen by taskType and fed a
 * single payload object. create clones the task with the same payload and type for a new
 * completion. invoke runs create and then invokeSuspend with UnitResult.INSTANCE. invokeSuspend
 * does the work for the chosen type, for example listing launcher apps, reading log files,
 * choosing geo settings, probing a network, subscribing to a messaging topic, starting a camera
 * graph and its surfaces, or releasing and closing resources. Any throwable from a case, checked
 * or not, leaves through sneakyRethrow.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Network;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import app.jalvevex.core.NativeCore;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 to 21 have their own cases, and
     * any other value falls to the Closeable branch, so an unknown type treats the payload as a
     * Closeable.
     */
    public final byte taskType;

    /**
     * The single argument for the chosen branch; each case casts it to its own type, so a
     * mismatched payload fails with ClassCastException when that case runs.
     */
    public final Object payload;

    /**
     * Same as the other constructor but with the completion first; cases 4 and 18 of create use
     * this order.
     */
    public CoroutineTask(Continuation completion, Object payload, byte taskType) {
        super(2, completion);
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; each case rebuilds the task with this payload cast to the
        // type its invokeSuspend branch expects, and the default forces taskType 22 whatever
        // unknown value it started with.
        switch (taskType) {
            case 0: return new CoroutineTask((InstalledApps) payload, completion, (byte) 0);
            case 1: return new CoroutineTask((Releaser) payload, completion, (byte) 1);
            case 2: return new CoroutineTask((Connector) payload, completion, (byte) 2);
            case 3: return new CoroutineTask((WorkItem) payload, completion, (byte) 3);
            case 4: return new CoroutineTask(completion, (Session) payload, (byte) 4);
            case 5: return new CoroutineTask((Searcher) payload, completion, (byte) 5);
            case 6: return new CoroutineTask((Provider) payload, completion, (byte) 6);
            case 7: return new CoroutineTask((RandomAccessFile) payload, completion, (byte) 7);
            case 8: return new CoroutineTask((LogSource) payload, completion, (byte) 8);
            case 9: return new CoroutineTask((GeoSource) payload, completion, (byte) 9);
            case 10: return new CoroutineTask((Network) payload, completion, (byte) 10);
            case 11: return new CoroutineTask((PlatformTextClassifier) payload, completion, (byte) 11);
            case 12: return new CoroutineTask((Ref.ObjectRef) payload, completion, (byte) 12);
            case 13: return new CoroutineTask((String) payload, completion, (byte) 13);
            case 14: return new CoroutineTask((MutableState) payload, completion, (byte) 14);
            case 15: return new CoroutineTask((Target) payload, completion, (byte) 15);
            case 16: return new CoroutineTask((Toggle) payload, completion, (byte) 16);
            case 17: return new CoroutineTask((Function0) payload, completion, (byte) 17);
            case 18: return new CoroutineTask(completion, (UseCaseCamera) payload, (byte) 18);
            case 19: return new CoroutineTask((ReadyState) payload, completion, (byte) 19);
            case 20: return new CoroutineTask((VpnRepositoryImpl) payload, completion, (byte) 20);
            case 21: return new CoroutineTask((CleanupHolder) payload, completion, (byte) 21);
            default: return new CoroutineTask((Closeable) payload, completion, (byte) 22);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case builds a fresh task through create and runs its body at once with
        // UnitResult.INSTANCE; cases that produce data return invokeSuspend's result, while the
        // others discard it and return UnitResult.INSTANCE.
        switch (taskType) {
            case 0: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 1: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 2: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 3: { ((CoroutineTask) create((ConstraintsState) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 4: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            // Case 5 skips invokeSuspend and returns the created task's payload directly, the same
            // Searcher that its invokeSuspend branch would return.
            case 5: { CoroutineTask task = (CoroutineTask) create((ChannelResult) p1, (Continuation) p2); ThrowingRunner.throwOnFailure(UnitResult.INSTANCE); return (Searcher) task.payload; }
            case 6: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 7: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 8: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 9: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 10: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 11: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 12: { ((CoroutineTask) create((UnitResult) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 13: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 14: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 15: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 16: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 17: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 18: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 19: return ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE);
            case 20: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            case 21: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
            default: { ((CoroutineTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitResult.INSTANCE); return UnitResult.INSTANCE; }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The outer catch sends every throwable, including IOException from the close calls,
        // through sneakyRethrow, so it propagates unchanged although invokeSuspend declares no
        // checked exceptions.
        try {
            switch (taskType) {
                case 0: {
                    // Every branch first passes the incoming result to
                    // ThrowingRunner.throwOnFailure before it touches the payload.
                    ThrowingRunner.throwOnFailure(result);
                    InstalledApps c = (InstalledApps) payload;
                    Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                    PackageManager pm = c.packageManager;
                    List<ResolveInfo> list;
                    // API 33 and later use the query overload that takes a flags object from
                    // ResolveFlags; older releases pass plain int flags of 0.
                    if (Build.VERSION.SDK_INT >= 33) {
                        list = pm.queryIntentActivities(intent, ResolveFlags.get());
                    } else {
                        list = pm.queryIntentActivities(intent, 0);
                    }
                    // The resolved launcher activities go through FilterStep keyed on the
                    // InstalledApps instance, a selector, two mapping stages built on the same
                    // instance and a Flattener, and Collector.collect turns the end of that chain
                    // into the result.
                    IntProgressionHolder all = new IntProgressionHolder(list, (byte) 0);
                    ControllerStep firstStep = new ControllerStep(c, (byte) 0);
                    FilterStep filtered = new FilterStep(all, true, firstStep);
                    SelectorStep selector = new SelectorStep((byte) 22);
                    MappedSequence selected = new MappedSequence(filtered, selector, (byte) 1);
                    MappedSequence mapped = new MappedSequence(selected, new ControllerStep(c, (byte) 1), (byte) 5);
                    return Collector.collect(new MappedSequence(mapped, new Flattener((byte) 7), (byte) 4));
                }
                case 1: {
                    ThrowingRunner.throwOnFailure(result);
                    Releaser r = (Releaser) payload;
                    r.release();
                    return UnitResult.INSTANCE;
                }
                case 2: {
                    ThrowingRunner.throwOnFailure(result);
                    Connector c = (Connector) payload;
                    c.setEnabled(true);
                    return UnitResult.INSTANCE;
                }
                case 3: {
                    ThrowingRunner.throwOnFailure(result);
                    WorkItem work = (WorkItem) payload;
                    LogTags.get().debug(Tags.TAG, "Constraints changed for " + work);
                    return UnitResult.INSTANCE;
                }
                case 4: {
                    ThrowingRunner.throwOnFailure(result);
                    Session session = (Session) payload;
                    Resource resource = session.resource;
                    // A session may have no resource yet; closing is then skipped.
                    if (resource != null) resource.close();
                    return UnitResult.INSTANCE;
                }
                case 5: {
                    ThrowingRunner.throwOnFailure(result);
                    return (Searcher) payload;
                }
                case 6: {
                    ThrowingRunner.throwOnFailure(result);
                    return ((Provider) payload).get();
                }
                case 7: {
                    ThrowingRunner.throwOnFailure(result);
                    RandomAccessFile f = (RandomAccessFile) payload;
                    f.close();
                    return UnitResult.INSTANCE;
                }
                case 8: {
                    ThrowingRunner.throwOnFailure(result);
                    // Reads the sibling file with ".1" appended first and then the file itself, so
                    // for core.log the lines of core.log.1 come before those of core.log in the
                    // returned list.
                    File[] files = new File[2];
                    File f = ((LogSource) payload).file;
                    BlankList empty = BlankList.INSTANCE;
                    File parent = f.getParentFile();
                    String newName = TextUtil.concat(f.getName(), ".1");
                    files[0] = new File(parent, newName);
                    files[1] = f;
                    Iterable sources = ArraysKt.asIterable(files);
                    ArrayList result2 = new ArrayList();
                    for (File src : (Iterable<File>) sources) {
                        List lines;
                        try {
                            // A path that is missing or is not a regular file contributes an empty
                            // list instead of failing.
                            if (src.isFile()) {
                                Charset charset = Encodings.UTF_8;
                                InputStreamReader r1 = new InputStreamReader(new FileInputStream(src), charset);
                                BufferedReader r2 = new BufferedReader(r1, 8192);
                                try {
                                    OnceSequence srcSeq = new OnceSequence(new IntProgressionHolder(r2, (byte) 1));
                                    Logger2 logger2 = CoreLogRecord.LOGGER;
                                    // Each line is mapped through the logger's decode method, and
                                    // the FilterStep with a RequestMarker screens the decoded
                                    // values before they are collected.
                                    MappedSequence parsed = new MappedSequence(srcSeq, new CommandRunner(1, logger2, Logger2.class, "decode", "decode(Ljava/lang/String;)Lapp/jalvevex/vpn/CoreLogRecord;", 0, (byte) 6), (byte) 5);
                                    FilterStep nonNull = new FilterStep(parsed, false, new RequestMarker((byte) 13));
                                    lines = Collector.collect(nonNull);
                                } catch (Throwable failure) {
                                    // On failure the reader is closed with the failure as the
                                    // primary exception and the failure is rethrown; an
                                    // IOException then reaches the catch below and yields an empty
                                    // list, while other throwables escape.
                                    Closer.closeSuppressed(r2, failure);
                                    throw failure;
                                }
                                // Closing must wait until collection ends, because the sequence
                                // reads from r2 while collecting.
                                r2.close();
                            } else {
                                lines = empty;
                            }
                        } catch (IOException e) {
                            // An I/O failure on one file drops only that file's lines; the other
                            // file is still read.
                            lines = empty;
                        }
                        Lists.addAll(result2, lines);
                    }
                    return result2;
                }
                case 9: {
                    ThrowingRunner.throwOnFailure(result);
                    GeoStorage storage = ((GeoSource) payload).storage;
                    // Prefers the set named by the stored pointer; a missing pointer or a pointer
                    // to an unknown set falls back to the newest stored set.
                    Pointer pointer = storage.currentPointer();
                    SetInfo newest;
                    if (pointer != null) {
                        newest = storage.findSet(pointer.id);
                    } else {
                        newest = null;
                    }
                    if (newest == null) {
                        newest = storage.newestSet();
                    }
                    File dir = storage.directory;
                    OutboundSettings settings;
                    if (newest != null) {
                        File file = newest.file;
                        Precision mode = newest.mode;
                        String profile = newest.profile;
                        settings = new OutboundSettings(mode, file, null, profile);
                    } else {
                        // With no set at all, the directory is created if absent, ignoring the
                        // mkdirs result, and the settings carry Precision.NONE with the directory
                        // and an explanatory message instead of a profile.
                        if (!dir.isDirectory()) dir.mkdirs();
                        settings = new OutboundSettings(Precision.NONE, dir, "no geo files downloaded yet; routing falls back to the global preset", null);
                    }
                    return settings;
                }
                case 10: {
                    ThrowingRunner.throwOnFailure(result);
                    // Every failure path below returns this same fallback instead of throwing.
                    Object fallback = Fallbacks.DEFAULT;
                    try {
                        Network net = (Network) payload;
                        URL url = new URL("https://status.example/cdn-cgi/trace");
                        // Opening through the given Network sends the request over that network
                        // rather than the default one.
                        URLConnection conn = net.openConnection(url);
                        HttpURLConnection http = (HttpURLConnection) conn;
                        try {
                            // Six-second connect and read timeouts bound the probe; caches are off
                            // and redirects are not followed, so a 3xx reply is treated like any
                            // other non-200 status and yields the fallback.
                            http.setConnectTimeout(6000);
                            http.setReadTimeout(6000);
                            http.setUseCaches(false);
                            http.setInstanceFollowRedirects(false);
                            if (http.getResponseCode() != 200) {
                                return fallback;
                            }
                            InputStream in = http.getInputStream();
                            byte[] bytes;
                            try {
                                // On a read failure the stream is closed with the read error as
                                // the primary exception, and that error is rethrown.
                                bytes = StreamReader.readBytes(in);
                            } catch (Throwable body) {
                                Closer.closeSuppressed(in, body);
                                throw body;
                            }
                            in.close();
                            String trace = new String(bytes, Encodings.UTF_8);
                            // The body is decoded as UTF-8 and parsed for a country code, which is
                            // wrapped in a TraceResult.
                            String cc = PolicyHelper.parseCountryCode(trace);
                            return new TraceResult(cc);
                        } finally {
                            // disconnect runs on every exit from the inner block, including the
                            // early fallback return and thrown errors.
                            http.disconnect();
                        }
                    } catch (IOException e) {
                        // SecurityException is caught alongside IOException, so a denied network
                        // use also yields the fallback.
                        return fallback;
                    } catch (SecurityException e) {
                        return fallback;
                    }
                }
                case 11: {
                    ThrowingRunner.throwOnFailure(result);
                    PlatformTextClassifier platform = (PlatformTextClassifier) payload;
                    // Stores the newly created classifier on the platform object and returns that
                    // same instance.
                    return platform.classifier = TextClassifiers.create(platform.context, platform.sessionState);
                }
                // Clears the shared reference, so the object it held is no longer reachable
                // through it.
                case 12: {
                    ThrowingRunner.throwOnFailure(result);
                    ((Ref.ObjectRef) payload).element = null;
                    return UnitResult.INSTANCE;
                }
                case 13: {
                    ThrowingRunner.throwOnFailure(result);
                    try {
                        FirebaseMessaging client;
                        // The instance lookup is done while holding the FirebaseMessaging class
                        // lock.
                        synchronized (FirebaseMessaging.class) {
                            client = FirebaseMessaging.getInstance(AppHolder.get());
                        }
                        String topic = (String) payload;
                        TaskImpl storage = client.topicsSubscriberTask;
                        TopicSubscribe op = new TopicSubscribe(topic, (byte) 0);
                        TaskExecutor exec = Executors2.executor;
                        TaskImpl task = new TaskImpl();
                        TopicOp topicOp = new TopicOp(exec, op, task);
                        // The topic operation is queued on the subscriber task's listener queue
                        // and flushed straight away, and the fresh TaskImpl bound to it is
                        // returned; a RuntimeException anywhere here yields UnitResult.INSTANCE
                        // instead.
                        storage.listenerQueue.enqueue(topicOp);
                        storage.flush();
                        return task;
                    } catch (RuntimeException e) {
                        return UnitResult.INSTANCE;
                    }
                }
                case 14: {
                    ThrowingRunner.throwOnFailure(result);
                    ((MutableState) payload).setValue(Boolean.FALSE);
                    return UnitResult.INSTANCE;
                }
                case 15: {
                    ThrowingRunner.throwOnFailure(result);
                    Target value = (Target) payload;
                    if (value != null) {
                        Listener listener = value.listener;
                        if (listener != null) {
                            // Notifies only when both the target and its listener are present,
                            // passing the target itself.
                            listener.onChanged(value);
                        }
                    }
                    return UnitResult.INSTANCE;
                }
                case 16: {
                    ThrowingRunner.throwOnFailure(result);
                    // Passes this task as the continuation of the gateway call and returns its
                    // result unchanged.
                    return ((Toggle) payload).holder.provider.gateway(this);
                }
                case 17: {
                    ThrowingRunner.throwOnFailure(result);
                    ((Function0) payload).invoke();
                    return UnitResult.INSTANCE;
                }
                case 18: {
                    ThrowingRunner.throwOnFailure(result);
                    // A camera that is already closed skips all setup and returns at once.
                    if (((UseCaseCamera) payload).closed.isClosed()) {
                        if (LogGate.isLoggable(3, "CXCP")) Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.");
                        return UnitResult.INSTANCE;
                    }
                    CameraGraph graph = ((UseCaseCamera) payload).graphOwner.graph();
                    GraphOwner state = ((UseCaseCamera) payload).graphOwner;
                    // Records the current graph in graphRef before the state swap below.
                    state.graphRef.graph = state.graph();
                    GraphState state2 = state.graphState;
                    CameraGraph newGraph = state.graph();
                    synchronized (state2.lock) {
                        if (LogGate.isLoggable(3, "CXCP")) Log.d("CXCP", "Camera graph updated from " + state2.graph + " to " + newGraph);
                        // An open previous graph is taken through CLOSING and then CLOSED;
                        // afterwards the new graph is installed with status CLOSED, whatever the
                        // old status was.
                        if (state2.status != GraphStateValue.CLOSED) {
                            state2.transition(GraphStateValue.CLOSING, null);
                            state2.transition(GraphStateValue.CLOSED, null);
                        }
                        state2.graph = newGraph;
                        state2.status = GraphStateValue.CLOSED;
                    }
                    // A graph that was closed in the meantime cannot be started; Checks.fail
                    // reports it and the branch returns null.
                    if (graph.closed.isClosed()) {
                        Checks.fail(graph, " after calling close()", "Cannot start ");
                        return null;
                    }
                    Trace.beginSection(graph + "#start");
                    Log.i("CXCP", "Starting " + graph);
                    // getClass() below is a null check on the listeners; the state flow is then
                    // set to STARTING and each registered entry is told with its key, before the
                    // runner starts processing under its own lock.
                    GraphListeners listeners = graph.listeners;
                    listeners.getClass();
                    Log.d("CXCP", listeners + " onGraphStarting");
                    listeners.stateFlow.update(GraphEvent.STARTING);
                    for (GraphListener entry : (List<GraphListener>) listeners.entries) {
                        entry.listener.onEvent(entry.getKey(), GraphEvent.STARTING);
                    }
                    GraphRunner runner = graph.runner;
                    synchronized (runner.lock) {
                        runner.startProcessing();
                    }
                    Trace.endSection();
                    Map surfaceMap = (Map) ((UseCaseCamera) payload).graphOwner.surfaceMap.getValue();
                    UseCaseCamera camera = (UseCaseCamera) payload;
                    CameraState state3 = (CameraState) camera.cameraState.getValue();
                    CaptureTarget targetRequest;
                    // The capture target is read only when the configuration is valid; otherwise
                    // no stream search happens.
                    if (((ConfigValidity) state3.validity.getValue()).isValid()) {
                        targetRequest = (CaptureTarget) state3.target.getValue();
                    } else {
                        targetRequest = null;
                    }
                    if (targetRequest != null) {
                        List activeStreams = Collections.unmodifiableList(targetRequest.streamGroup.items);
                        Iterable iterable2 = targetRequest.getStreams();
                        Iterator iterator = iterable2.iterator();
                        // first stream that is not already active
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (activeStreams.contains((StreamId) candidate));
                        // Stays null when getStreams is empty or every stream is already in the
                        // active group.
                        StreamId singleStream = (StreamId) candidate;
                        if (singleStream != null) {
                            Surface2 surface = (Surface2) ListUtil.first(camera.graphOwner.surfacesFor(CollectionsKt.listOf(singleStream)));
                        }
                    }
                    if (LogGate.isLoggable(3, "CXCP")) Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager");
                    // Surface setup also needs a valid configuration; with conflicting ones only
                    // an error is logged.
                    if (((ConfigValidity) ((CameraState) ((UseCaseCamera) payload).cameraState.getValue()).validity.getValue()).isValid()) {
                        SurfaceManager holder = (SurfaceManager) ((UseCaseCamera) payload).surfaceManager.getValue();
                        CameraState request = (CameraState) ((UseCaseCamera) payload).cameraState.getValue();
                        DeferredValue future;
                        synchronized (holder.lock) {
                            // The three checks allow one setup per manager, none after a stop
                            // signal and none while another setup is active; each violation throws
                            // IllegalStateException.
                            if (holder.setupJob != null) {
                                throw new IllegalStateException("Surfaces should only be set up once!");
                            }
                            if (holder.stopSignal != null) {
                                throw new IllegalStateException("Surfaces being setup after stopped!");
                            }
                            if (holder.activeSetup != null) {
                                throw new IllegalStateException("Check failed.");
                            }
                            List surfaces = (List) request.surfaces.getValue();
                            setup: {
                                try {
                                    // Surface reference counts are raised before any async work;
                                    // if a surface is already closed, a coroutine is launched with
                                    // the request and the error, and the result is a future
                                    // already completed with false.
                                    SurfaceRefs.incrementAll(surfaces);
                                } catch (SurfaceClosedError closedError) {
                                    if (LogGate.isLoggable(5, "CXCP")) Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed");
                                    Coroutines.launch(holder.threads.scope, null, null, new CoroutineLambda(request, closedError, null, (byte) 26), 3);
                                    future = Deferreds.completed(Boolean.FALSE);
                                    break setup;
                                }
                                // Otherwise setup runs asynchronously in the manager's scope, a
                                // completion step for the surfaces is attached, and the job is
                                // stored as setupJob, so a second call fails the first check
                                // above.
                                DeferredJob job = Coroutines.async(holder.threads.scope, null, new CoroutineBlock(request, holder, surfaces, surfaceMap, graph, null, (byte) 5), 3);
                                future = job;
                                future.invokeOnCompletion(new CompletionStep(surfaces, (byte) 8));
                                holder.setupJob = job;
                            }
                        }
                        // A no-op completion handler is attached outside the lock, either to the
                        // future completed with false or to the job.
                        future.invokeOnCompletion(Callbacks.NO_OP);
                    } else {
                        if (LogGate.isLoggable(6, "CXCP")) Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
                    }
                    return UnitResult.INSTANCE;
                }
                case 19: {
                    ThrowingRunner.throwOnFailure(result);
                    // Returns the version reported by the native core.
                    return NativeCore.version();
                }
                case 20: {
                    ThrowingRunner.throwOnFailure(result);
                    ((VpnRepositoryImpl) payload).bind();
                    return UnitResult.INSTANCE;
                }
                // Casts the holder's target to Cleanup before releasing it.
                case 21: {
                    ThrowingRunner.throwOnFailure(result);
                    ((Cleanup) ((CleanupHolder) payload).target).release();
                    return UnitResult.INSTANCE;
                }
                // Also reached for any taskType outside 0 to 21.
                default: {
                    ThrowingRunner.throwOnFailure(result);
                    ((Closeable) payload).close();
                    return UnitResult.INSTANCE;
                }
            }
        } catch (Throwable failure) {
            throw sneakyRethrow(failure);
        }
    }

    /**
     * Payload-first constructor used by most create cases; it sets the same fields as the
     * completion-first one.
     */
    public CoroutineTask(Object payload, Continuation completion, byte taskType) {
        super(2, completion);
        this.taskType = taskType;
        this.payload = payload;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; T is inferred as an
        // unchecked type at the call site, and the RuntimeException return type lets callers write
        // throw sneakyRethrow(...).
        throw (T) thrown;
    }
}
