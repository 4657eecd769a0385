/*
 * Dispatches one Function1 callback to one of many small jobs, chosen by the per-instance caseId
 * and applied to the receiver object held by AdaptedFunction. Most cases forward the argument to
 * that receiver: they write it into a MutableStateFlow, launch a coroutine on the receiver's
 * scope, or call one receiver method. A few do their work inline: parsing a log line into a
 * CoreLogRecord, classifying a tag into a priority character, probing whether a loopback port can
 * be bound, reordering and pruning a list of tree items, and turning a hardware key event into
 * typed text or an edit action. Case 16 builds a nested CommandRunner with case 7, so the same
 * class serves both as a router callback and as the classifier it hands on. The runner keeps no
 * state of its own beyond caseId; every case reads or changes fields of its receiver.
 */
package unnamed;

import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each instance is one bound callback. caseId is final, so an instance always runs the same
 * branch, against whatever object this.receiver holds.
 */
public final class CommandRunner extends AdaptedFunction implements Function1 {
    /**
     * Values 0 to 26 select an explicit case. Any other value, including negative bytes, falls
     * through to the key-event default branch.
     */
    public final byte caseId;

    /**
     * caseId picks which branch of invoke runs; the other arguments are passed to AdaptedFunction
     * as given.
     */
    public CommandRunner(final int arity, final Object instance, final Class owner, final String name, final String function, final int flags, final byte caseId) {
        super(arity, instance, owner, name, function, flags);
        this.caseId = caseId;
    }

    /**
     * Dispatches on caseId. Each case casts the receiver and argument to fixed types, so a
     * mismatch throws ClassCastException. The bare getClass() calls act as null checks and throw
     * NullPointerException on null. Most cases return UnitResult.INSTANCE; case 6 returns a
     * CoreLogRecord or null, 7 a Character, and 15 and the key case a Boolean.
     */
    @Override
    public final Object invoke(final Object any) {
        switch (this.caseId) {
        // Receives a Boolean. True only activates the session and leaves tracked tasks alone.
        // False launches a Step for every tracked task and for the current task, then forgets them
        // all.
        case 0: {
            final boolean active = (Boolean) any;
            final Session2 session2 = (Session2) this.receiver;
            final EntryMap activeTasks = session2.activeTasks;
            if (active) {
                session2.activate();
            } else {
                // Without a recorder no Step is launched, yet the table and current task are still
                // cleared below, so those tasks are dropped without any follow-up work.
                if (session2.recorder != null) {
                    // activeTasks is walked as an open-addressing table. Each metadata long packs
                    // eight one-byte slot markers, and elements holds the entries in the same slot
                    // order.
                    final Object[] elements = activeTasks.elements;
                    final long[] metadata = activeTasks.metadata;
                    // lastGroup is the last metadata index scanned. Example: four metadata longs
                    // give lastGroup 2, so groups 0, 1 and 2 are read. With fewer than two longs
                    // it is negative and no task is visited.
                    final int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // skip metadata groups without any occupied slot
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup
                                // itself. Example: group 0, lastGroup 2: ~(-2) is 1, shifted right
                                // by 31 gives 0, so 8 slots. Group 2: ~0 is -1, which gives 1, so
                                // 7 slots.
                                final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A marker byte below 128 (high bit clear) marks an occupied
                                    // slot. The shift at the end of the loop moves the next slot's
                                    // marker into the low byte.
                                    if ((0xffL & slots) < 128L) {
                                        // Eight slots per group, so group 1, slot 3 maps to
                                        // element 11.
                                        final Task task = (Task) elements[(group << 3) + slot];
                                        // Each occupied task gets its own Step of kind 0 on the
                                        // session's coroutine scope. The Step receives the task
                                        // reference now, before the table is cleared.
                                        CoroutineBuilders.launch(session2.coroutineScope(), null, null, new Step(session2, task, null, (byte) 0), 3);
                                    }
                                    slots >>= 8;
                                }
                                // Only lastGroup has fewer than 8 slots, so reaching here means
                                // the scan is complete.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    final Task currentTask = session2.currentTask;
                    if (currentTask != null) {
                        // The current task is handled separately from the table, with a Step of
                        // kind 1.
                        CoroutineBuilders.launch(session2.coroutineScope(), null, null, new Step(session2, currentTask, null, (byte) 1), 3);
                    }
                }
                // Clearing happens after all launches, so the Steps keep the tasks they were
                // given, while the session no longer tracks any of them.
                activeTasks.clear();
                session2.currentTask = null;
            }
            return UnitResult.INSTANCE;
        }
        // Pushes the string into the controller's loadingState, so collectors of that flow see the
        // new value.
        case 1: {
            final String loading = (String) any;
            loading.getClass();
            final LoadOwner controller = (LoadOwner) this.receiver;
            controller.getClass();
            final MutableStateFlow loadingState = controller.loadingState;
            loadingState.getClass();
            loadingState.setValue(loading);
            return UnitResult.INSTANCE;
        }
        case 2: {
            final String resultText = (String) any;
            final Worker viewModel = (Worker) this.receiver;
            viewModel.getClass();
            // Launches a Job of kind 2 that carries the text, on the scope SuspendScope gives for
            // this Worker. This method returns before that work runs.
            CoroutineBuilders.launch(SuspendScope.scopeOf(viewModel), null, null, new Job(viewModel, resultText, null, (byte) 2), 3);
            return UnitResult.INSTANCE;
        }
        case 3: {
            final ArtifactRef artifactRef = (ArtifactRef) any;
            artifactRef.getClass();
            final Worker viewModel2 = (Worker) this.receiver;
            viewModel2.getClass();
            // Same pattern as the previous case, but the ArtifactRef goes into a ViewModelLambdas
            // block.
            CoroutineBuilders.launch(SuspendScope.scopeOf(viewModel2), null, null, new ViewModelLambdas(viewModel2, artifactRef, null), 3);
            return UnitResult.INSTANCE;
        }
        case 4: {
            final ArtifactRef details = (ArtifactRef) any;
            details.getClass();
            final Worker viewModel3 = (Worker) this.receiver;
            viewModel3.getClass();
            // Same receiver type again, here with a Callback of kind 1 carrying the ArtifactRef.
            CoroutineBuilders.launch(SuspendScope.scopeOf(viewModel3), null, null, new Callback(viewModel3, details, null, (byte) 1), 3);
            return UnitResult.INSTANCE;
        }
        case 5: {
            final ChannelHealth health = (ChannelHealth) any;
            // Hands the health sample straight to the Presenter.
            health.getClass();
            ((Presenter) this.receiver).addHealth(health);
            return UnitResult.INSTANCE;
        }
        // Parses one log line into a CoreLogRecord. It returns null when the line does not match
        // the pattern or when its time group is not a valid long.
        case 6: {
            final String line = (String) any;
            line.getClass();
            ((Logger2) this.receiver).getClass();
            // matchEntire succeeds only if the whole line fits LINE_PATTERN, not just a part of
            // it. Groups 1 to 6 are time, process id, thread id, priority, tag and message, in
            // that order.
            final RegexMatch match = CoreLogRecord.LINE_PATTERN.matchEntire(line);
            if (match != null) {
                final String timeText = (String) ((MatchGroupList) match.getGroupValues()).get(1);
                final String processIdText = (String) ((MatchGroupList) match.getGroupValues()).get(2);
                final String threadIdText = (String) ((MatchGroupList) match.getGroupValues()).get(3);
                final String priorityText = (String) ((MatchGroupList) match.getGroupValues()).get(4);
                final String tag = (String) ((MatchGroupList) match.getGroupValues()).get(5);
                final String message = (String) ((MatchGroupList) match.getGroupValues()).get(6);
                final Long time = Numbers.toLongOrNull(timeText);
                // The time group is the only required number. A line whose time text cannot be
                // parsed yields null, even when every other group is fine.
                if (time != null) {
                    final long timeValue = time;
                    final Integer processId = Numbers.parseIntOrNull(processIdText);
                    // Process and thread ids fall back to 0 when their text cannot be parsed, so a
                    // record can carry 0 instead of being rejected.
                    final int processIdValue = processId != null ? processId.intValue() : 0;
                    final Integer threadId = Numbers.parseIntOrNull(threadIdText);
                    final int threadIdValue = threadId != null ? threadId.intValue() : 0;
                    final char priority = StringSplitter.toChar(priorityText);
                    return new CoreLogRecord(timeValue, processIdValue, threadIdValue, priority, tag, message);
                }
            }
            return null;
        }
        // Maps a tag to a log-level character from its bracketed prefix. Example: "[Warning] disk
        // low" gives 'W', and text with none of the three prefixes gives 'I'.
        case 7: {
            final String tag = (String) any;
            tag.getClass();
            ((Priority) this.receiver).getClass();
            char level;
            // Prefixes are tested in this order and the first match wins.
            if (Numbers.startsWith(tag, "[Error]", false)) {
                level = 'E';
            } else if (Numbers.startsWith(tag, "[Warning]", false)) {
                level = 'W';
            } else if (Numbers.startsWith(tag, "[Debug]", false)) {
                level = 'D';
            } else {
                level = 'I';
            }
            return Character.valueOf(level);
        }
        case 8: {
            final String text = (String) any;
            text.getClass();
            ((Tags) this.receiver).getClass();
            // The receiver is only null-checked; the parse is done by the static Tags.parse.
            return Tags.parse(text);
        }
        // Walks a batch of events in order. A Heartbeat resets the repository and an Update
        // launches a Notifier; any other element type is ignored.
        case 9: {
            final List loading2 = (List) any;
            loading2.getClass();
            final HeartbeatRepository repository = (HeartbeatRepository) this.receiver;
            repository.getClass();
            for (final Object next : loading2) {
                if (next instanceof Heartbeat) {
                    // Each Heartbeat triggers its own reset, so a batch holding two heartbeats
                    // resets twice.
                    repository.reset(null);
                    continue;
                }
                if (next instanceof Update) {
                    final CoroutineScope scope = repository.scope;
                    final Notifier block = new Notifier((Update) next, null, (byte) 2);
                    // UNDISPATCHED starts the Notifier in the calling thread and runs it until its
                    // first suspension, before the loop moves to the next element. Updates
                    // therefore begin in list order.
                    CoroutineBuilders.launch(scope, null, CoroutineStart.UNDISPATCHED, block, 1);
                }
            }
            return UnitResult.INSTANCE;
        }
        case 10: {
            final String loading3 = (String) any;
            loading3.getClass();
            final TextViewer viewModel4 = (TextViewer) this.receiver;
            viewModel4.getClass();
            final MutableStateFlow textState = viewModel4.textState;
            textState.getClass();
            // Sets the viewer's textState flow to the given string.
            textState.setValue(loading3);
            return UnitResult.INSTANCE;
        }
        case 11: {
            final String title = (String) any;
            final TextViewer viewModel5 = (TextViewer) this.receiver;
            viewModel5.getClass();
            // Launches a Job of kind 5 carrying the title on the viewer's scope.
            CoroutineBuilders.launch(SuspendScope.scopeOf(viewModel5), null, null, new Job(viewModel5, title, null, (byte) 5), 3);
            return UnitResult.INSTANCE;
        }
        case 12: {
            final String result = (String) any;
            result.getClass();
            ((ResultOwner) this.receiver).submit(result);
            return UnitResult.INSTANCE;
        }
        // The Set argument is only null-checked and its contents are never read.
        case 13: {
            ((Set) any).getClass();
            final Registry bindings = (Registry) this.receiver;
            final ReentrantLock lock = bindings.lock;
            // The lock is held only while the entries are read into a list. The later iteration
            // runs after unlock, so work on an entry does not block other users of the lock.
            lock.lock();
            Iterable snapshot;
            try {
                snapshot = ListUtil.toList((Iterable) bindings.entries.values());
            } finally {
                lock.unlock();
            }
            final Iterator iterator = snapshot.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw null;
            }
            return UnitResult.INSTANCE;
        }
        case 14: {
            ((ErrorSink) this.receiver).onError((Throwable) any);
            return UnitResult.INSTANCE;
        }
        case 15: {
            // Returns true when a loopback socket can be bound to the port right now. The socket
            // is closed at once, so another process can take the port before the caller uses it.
            final int port = ((Number) any).intValue();
            ((PortProbe) this.receiver).getClass();
            // the port is free when a loopback socket can be bound to it
            boolean available;
            try {
                final ServerSocket socket = new ServerSocket();
                try {
                    // Address reuse is switched off, so binding fails while another socket still
                    // holds the port instead of sharing it.
                    socket.setReuseAddress(false);
                    final InetAddress byName = InetAddress.getByName("127.0.0.1");
                    // The target is the literal loopback address, so getByName needs no name
                    // lookup. A port outside 0 to 65535 makes InetSocketAddress throw
                    // IllegalArgumentException. That exception is not an IOException, so it leaves
                    // invoke instead of giving false; port 0 binds any free port and gives true.
                    socket.bind(new InetSocketAddress(byName, port));
                } catch (Throwable bindError) {
                    // On a bind failure the socket is closed together with the error, then the
                    // error is thrown again. An IOException is caught below, and any other
                    // Throwable propagates.
                    Closer.closeFinally(socket, bindError);
                    throw bindError;
                }
                socket.close();
                available = true;
            } catch (IOException ioError) {
                // Any IOException from creating, binding or closing the socket counts as the port
                // being unavailable.
                available = false;
            }
            return available;
        }
        // Logs the string through the router under a fixed source name, with a classifier that
        // gives each line a level.
        case 16: {
            final String string = (String) any;
            string.getClass();
            final Router router = (Router) this.receiver;
            router.getClass();
            final Priority corePriority = Router.CORE_PRIORITY;
            // The nested runner has case 7 and the classifier as its receiver. Its descriptor
            // names a method that takes a String and returns a char, which matches the Character
            // that case 7 returns.
            router.log(string, "jalvevex-core", new CommandRunner(1, corePriority, Priority.class, "corePriority", "corePriority(Ljava/lang/String;)C", 0, (byte) 7));
            return UnitResult.INSTANCE;
        }
        case 17: {
            final String line = (String) any;
            line.getClass();
            ((Router) this.receiver).append(line);
            return UnitResult.INSTANCE;
        }
        case 18: {
            final String line = (String) any;
            line.getClass();
            ((Router) this.receiver).append(line);
            return UnitResult.INSTANCE;
        }
        case 19: {
            final String line = (String) any;
            line.getClass();
            ((Router) this.receiver).append(line);
            return UnitResult.INSTANCE;
        }
        // Reorders a list in place in four steps. Separators move to the front, everything before
        // the last Group is handed to that Group, items superseded by a later item are pruned, and
        // then the pruned items are removed.
        case 20: {
            final List list = (List) any;
            list.getClass();
            ((Tree) this.receiver).getClass();
            // move all separators to the front, keeping their order
            final ArrayList separators = new ArrayList<>();
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (next instanceof Separator) {
                    separators.add(next);
                }
            }
            // Example: [A, S1, B, S2] collects [S1, S2] and shrinks to [A, B]. Inserting the
            // reversed separators at index 0 gives [S2, A, B], then [S1, S2, A, B], which keeps
            // their original order.
            list.removeAll(separators);
            for (final Object separator : ListUtil.reversed(separators)) {
                list.add(0, separator);
            }
            // The scan starts after the last element and moves backward, so the first Group it
            // meets is the last one in the list.
            final ListIterator listIterator = list.listIterator(list.size());
            int lastGroupIndex;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    lastGroupIndex = -1;
                    break;
                }
                if (listIterator.previous() instanceof Group) {
                    // After previous() the cursor sits before the returned element, so nextIndex()
                    // is that element's index. If no Group exists the index is -1; if the only
                    // Group is first it is 0. In both cases nothing is handed over.
                    lastGroupIndex = listIterator.nextIndex();
                    break;
                }
            }
            // everything before the last group is handed over to it
            if (lastGroupIndex > 0) {
                final Object value = list.get(lastGroupIndex);
                value.getClass();
                final Group group = (Group) value;
                // Removing at index 0, lastGroupIndex times, removes exactly the items in front of
                // the Group. The Group then sits at index 0. Example: [S1, L, G] gives
                // lastGroupIndex 2 and ends as [G]. Separators have no handle, so they are simply
                // dropped.
                for (int i = 0; i < lastGroupIndex; i++) {
                    final Object removed = list.remove(0);
                    CancelHandle cancelHandle;
                    if (removed instanceof Leaf2) {
                        cancelHandle = ((Leaf2) removed).completion;
                    } else if (removed instanceof Group) {
                        cancelHandle = ((Group) removed).handle;
                    } else {
                        cancelHandle = null;
                    }
                    if (cancelHandle != null) {
                        // A removed leaf's completion or a removed group's handle is wrapped in an
                        // IndexMapper and registered on the surviving Group's handle. Items with
                        // neither handle register nothing.
                        group.handle.onCompletion(new IndexMapper(cancelHandle, (byte) 29));
                    }
                    // A Bundle3 removed here has its request completed with null, so a caller
                    // waiting on it is not left hanging.
                    if (removed instanceof Bundle3) {
                        ((Bundle3) removed).request.complete(null);
                    }
                }
            }
            // Positions to prune are collected first and removed afterwards. The for-each loop
            // below never changes the list while it iterates, and every index refers to the list
            // as it stands after the hand-over.
            final Set<Integer> pruned = new LinkedHashSet<>();
            int index = 0;
            for (final Object item : list) {
                final int nextIndex = index + 1;
                Integer prunedBy = null;
                if (item instanceof Bundle3) {
                    final Bundle3 bundle = (Bundle3) item;
                    final String id = bundle.request.id;
                    // A bundle is identified by its own request id plus its aliases, wrapped as
                    // Keys. A later Leaf2 whose id is in that set prunes the bundle.
                    final Set ids = ListUtil.toSet(ListUtil.plus(bundle.aliases, new Key(id)));
                    final int size = list.size();
                    for (int i = nextIndex; i < size; i++) {
                        final Object later = list.get(i);
                        boolean contains;
                        if (later instanceof Leaf2) {
                            final String laterId = ((Leaf2) later).id;
                            contains = ids.contains(new Key(laterId));
                        } else if (later instanceof Bundle3) {
                            final Bundle3 laterBundle = (Bundle3) later;
                            final String laterId = laterBundle.request.id;
                            final Set laterIds = ListUtil.toSet(ListUtil.plus(laterBundle.aliases, new Key(laterId)));
                            // A later bundle prunes this one when their request ids are equal or
                            // their full id sets are equal.
                            contains = Equality.areEqual(id, laterId) || ids.equals(laterIds);
                        } else {
                            contains = false;
                        }
                        if (contains) {
                            prunedBy = i;
                            break;
                        }
                    }
                } else if (item instanceof Leaf2) {
                    final int size = list.size();
                    for (int i = nextIndex; i < size; i++) {
                        final Object later = list.get(i);
                        // A Leaf2 is pruned only by a later Leaf2 with an equal id; bundles never
                        // prune leaves. Only the first matching later item is recorded.
                        if (later instanceof Leaf2 && Equality.areEqual(((Leaf2) later).id, ((Leaf2) item).id)) {
                            prunedBy = i;
                            break;
                        }
                    }
                }
                if (prunedBy != null) {
                    final Object pruner = list.get(prunedBy);
                    Log.d("CXCP", item + " is pruned by " + pruner);
                    pruned.add(index);
                    // Only when a leaf is pruned by a leaf does the pruned leaf get a Prune
                    // registered on the pruner's completion. Pruned bundles are completed after
                    // removal instead.
                    if (item instanceof Leaf2 && pruner instanceof Leaf2) {
                        ((Leaf2) pruner).completion.onCompletion(new Prune((Leaf2) item, (byte) 0));
                    }
                }
                index = nextIndex;
            }
            final ArrayList removedItems = new ArrayList<>();
            for (final Number position : (List<Number>) ListUtil.sorted(pruned)) {
                // Indices ascend, and each earlier removal shifts later items left by one.
                // Example: pruned {1, 3} removes index 1, then 3 - 1 = 2.
                removedItems.add(list.remove(position.intValue() - removedItems.size()));
            }
            for (final Object removed : removedItems) {
                // Pruned bundles are completed with null, just like bundles handed over to a
                // Group.
                if (removed instanceof Bundle3) {
                    ((Bundle3) removed).request.complete(null);
                }
            }
            return UnitResult.INSTANCE;
        }
        case 21: {
            final Function1 preview = (Function1) any;
            preview.getClass();
            final ModeLoader editor = (ModeLoader) this.receiver;
            editor.getClass();
            // Launches a Refresh of kind 23 that carries the preview function on the editor's
            // scope.
            CoroutineBuilders.launch(SuspendScope.scopeOf(editor), null, null, new Refresh(editor, preview, null, (byte) 23), 3);
            return UnitResult.INSTANCE;
        }
        case 22: {
            final String result2 = (String) any;
            final ModeLoader viewModel6 = (ModeLoader) this.receiver;
            viewModel6.getClass();
            // Launches a Job of kind 10 that carries the result string on the loader's scope.
            CoroutineBuilders.launch(SuspendScope.scopeOf(viewModel6), null, null, new Job(viewModel6, result2, null, (byte) 10), 3);
            return UnitResult.INSTANCE;
        }
        case 23: {
            final boolean enabled = (Boolean) any;
            final Toggle viewModel7 = (Toggle) this.receiver;
            viewModel7.getClass();
            // Launches a ViewModelLambdas block that carries the enabled flag on the toggle's
            // scope.
            CoroutineBuilders.launch(SuspendScope.scopeOf(viewModel7), null, null, new ViewModelLambdas(viewModel7, enabled, null), 3);
            return UnitResult.INSTANCE;
        }
        case 24: {
            final Continuation continuation = (Continuation) any;
            // Unlike most cases, this one returns the receiver's search result to the caller
            // instead of UnitResult.INSTANCE.
            return ((Searcher) this.receiver).search(continuation);
        }
        case 25: {
            // Only the millis of the TimeMark are used.
            final long epochMillis = ((TimeMark) any).millis;
            final Pager pager = (Pager) this.receiver;
            pager.getClass();
            // Page loading needs a PageState found through PageStateKey from the pager. Without
            // one the call does nothing.
            final PageState state = (PageState) Flows.findAncestor(pager, PageStateKey.INSTANCE);
            if (state != null) {
                final Probe completion = new Probe(pager, epochMillis);
                // The Probe built for the same pager and time is passed into the PageLoader as its
                // completion.
                CoroutineBuilders.launch(pager.coroutineScope(), null, null, new PageLoader(pager, epochMillis, state, completion, null), 3);
            }
            return UnitResult.INSTANCE;
        }
        case 26: {
            final Function1 handler = (Function1) any;
            ((Binder2) this.receiver).handlers.register(handler);
            return UnitResult.INSTANCE;
        }
        // Turns one key event into typed text or an edit action and returns whether it was
        // handled. Printable key-downs become text; other events go through a cascade of
        // modifier-and-key tables.
        default: {
            final KeyEvent event = ((KeyInput) any).keyEvent;
            final KeyHandler adapter = (KeyHandler) this.receiver;
            final Focus focus = adapter.focus;
            final boolean editable = adapter.editable;
            TextInput textInput;
            // Action 0 is KeyEvent.ACTION_DOWN. A key with no character reports 0, and
            // isISOControl(0) is true, so such keys skip the text path and reach the action
            // tables.
            if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
                final DeadKeyState deadKeys = adapter.deadKeys;
                deadKeys.getClass();
                final int unicodeChar = event.getUnicodeChar();
                Integer codePoint;
                // The high bit is the combining-accent flag. A dead key produces no text by
                // itself; its accent is stored in deadKeys and waits for the next character.
                if ((0x80000000 & unicodeChar) != 0) {
                    // a dead key: remember the accent for the next character
                    deadKeys.pending = unicodeChar & 0x7fffffff;
                    codePoint = null;
                } else {
                    final Integer pending = deadKeys.pending;
                    if (pending != null) {
                        deadKeys.pending = null;
                        // getDeadChar returns 0 when the accent cannot combine with the key. The
                        // plain character is then used and the accent is dropped. The pending
                        // accent is cleared either way, so it affects only one keystroke.
                        final int deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                        Integer combined = deadChar;
                        if (deadChar == 0) {
                            combined = null;
                        }
                        codePoint = combined != null ? combined.intValue() : unicodeChar;
                    } else {
                        codePoint = unicodeChar;
                    }
                }
                if (codePoint != null) {
                    final String string2 = new StringBuilder().appendCodePoint(codePoint).toString();
                    textInput = new TextInput(1, string2);
                } else {
                    textInput = null;
                }
            } else {
                textInput = null;
            }
            boolean handled;
            if (textInput != null) {
                // Typed text is applied only when editable. A printable key on a read-only field
                // returns false without trying any key binding, because the action tables sit in
                // the else branch.
                if (editable) {
                    adapter.applyCommands(SuspendScope.listOf(textInput));
                    // The cached offset is cleared after the text is applied.
                    focus.cachedOffset = null;
                    handled = true;
                } else {
                    handled = false;
                }
            } else if (KeyKind.eventType(event) == 2) {
                final Keymap defaultKeymap = Closer.DEFAULT_KEYMAP;
                final int modifierMask = Modifiers.mask(event);
                EditAction action;
                // First table: masks 9 and 1 map arrows to line and document movement. With mask
                // 1, backspace maps to deleting back to the line start. These bindings win over
                // the same keys in later tables.
                if (modifierMask == 9) {
                    final long key = KeyUtil.keyOf(event.getKeyCode());
                    if (KeyBindings.matches(key, KeyBindings.LEFT)) {
                        action = EditAction.SELECT_LINE_LEFT;
                    } else if (KeyBindings.matches(key, KeyBindings.RIGHT)) {
                        action = EditAction.SELECT_LINE_RIGHT;
                    } else if (KeyBindings.matches(key, KeyBindings.UP)) {
                        action = EditAction.SELECT_HOME;
                    } else if (KeyBindings.matches(key, KeyBindings.DOWN)) {
                        action = EditAction.SELECT_END;
                    } else {
                        action = null;
                    }
                } else if (modifierMask == 1) {
                    final long key = KeyUtil.keyOf(event.getKeyCode());
                    if (KeyBindings.matches(key, KeyBindings.LEFT)) {
                        action = EditAction.LINE_LEFT;
                    } else if (KeyBindings.matches(key, KeyBindings.RIGHT)) {
                        action = EditAction.LINE_RIGHT;
                    } else if (KeyBindings.matches(key, KeyBindings.UP)) {
                        action = EditAction.HOME;
                    } else if (KeyBindings.matches(key, KeyBindings.DOWN)) {
                        action = EditAction.END;
                    } else if (KeyBindings.matches(key, KeyBindings.BACKSPACE)) {
                        action = EditAction.DELETE_FROM_LINE_START;
                    } else {
                        action = null;
                    }
                } else {
                    action = null;
                }
                if (action == null) {
                    final int commonModifiers = Modifiers.mask(event);
                    final long key = KeyUtil.keyOf(event.getKeyCode());
                    final boolean backspace = KeyBindings.matches(key, KeyBindings.BACKSPACE);
                    if (backspace) {
                        // Second table: backspace and enter. Backspace deletes a character under
                        // masks 0, 8 and 12 and a word under 2 and 10. Enter makes a new line
                        // under 0, 8, 2 or 10.
                        if (commonModifiers == 0 || commonModifiers == 8 || commonModifiers == 12) {
                            action = EditAction.DELETE_PREV_CHAR;
                        } else if (commonModifiers == 2 || commonModifiers == 10) {
                            action = EditAction.DELETE_PREV_WORD;
                        } else {
                            action = null;
                        }
                    } else if ((KeyBindings.matches(key, KeyBindings.ENTER) || KeyBindings.matches(key, KeyBindings.NUMPAD_ENTER))
                            && (commonModifiers == 0 || commonModifiers == 8 || commonModifiers == 2 || commonModifiers == 10)) {
                        action = EditAction.NEW_LINE;
                    } else {
                        action = null;
                    }
                    if (action == null) {
                        // Third table: word and paragraph movement under masks 10 and 2,
                        // line-start and line-end selection under mask 8, and delete-to-line-end
                        // under mask 1.
                        final int wordModifiers = Modifiers.mask(event);
                        if (wordModifiers == 10) {
                            final long wordKey = KeyUtil.keyOf(event.getKeyCode());
                            if (KeyBindings.matches(wordKey, KeyBindings.LEFT) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_LEFT)) {
                                action = EditAction.SELECT_LEFT_WORD;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.RIGHT) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_RIGHT)) {
                                action = EditAction.SELECT_RIGHT_WORD;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.UP) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_UP)) {
                                action = EditAction.SELECT_PREV_PARAGRAPH;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.DOWN) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_DOWN)) {
                                action = EditAction.SELECT_NEXT_PARAGRAPH;
                            } else {
                                action = null;
                            }
                        } else if (wordModifiers == 2) {
                            final long wordKey = KeyUtil.keyOf(event.getKeyCode());
                            if (KeyBindings.matches(wordKey, KeyBindings.LEFT) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_LEFT)) {
                                action = EditAction.LEFT_WORD;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.RIGHT) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_RIGHT)) {
                                action = EditAction.RIGHT_WORD;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.UP) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_UP)) {
                                action = EditAction.PREV_PARAGRAPH;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.DOWN) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_DOWN)) {
                                action = EditAction.NEXT_PARAGRAPH;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.LETTER_H)) {
                                action = EditAction.DELETE_PREV_CHAR;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.DELETE)) {
                                action = EditAction.DELETE_NEXT_WORD;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.BACKSLASH)) {
                                action = EditAction.DESELECT;
                            } else {
                                action = null;
                            }
                        } else if (wordModifiers == 8) {
                            final long wordKey = KeyUtil.keyOf(event.getKeyCode());
                            if (KeyBindings.matches(wordKey, KeyBindings.HOME) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_HOME)) {
                                action = EditAction.SELECT_LINE_START;
                            } else if (KeyBindings.matches(wordKey, KeyBindings.END) || KeyBindings.matches(wordKey, KeyBindings.NUMPAD_END)) {
                                action = EditAction.SELECT_LINE_END;
                            } else {
                                action = null;
                            }
                        } else if (wordModifiers == 1 && KeyBindings.matches(KeyUtil.keyOf(event.getKeyCode()), KeyBindings.DELETE)) {
                            action = EditAction.DELETE_TO_LINE_END;
                        } else {
                            action = null;
                        }
                        if (action == null) {
                            final Object defaultMapping = Editor.INSTANCE.defaultMapping;
                            final int commandModifiers = Modifiers.mask(event);
                            // The command table starts from REDO and narrows it down. Under mask
                            // 10 REDO stays only for Z. Under mask 2 a Y key matches none of the
                            // tests and so keeps REDO, while Z gives UNDO.
                            action = EditAction.REDO;
                            if (commandModifiers != 10) {
                                if (commandModifiers == 2) {
                                    final long commandKey = KeyUtil.keyOf(event.getKeyCode());
                                    if (KeyBindings.matches(commandKey, KeyBindings.LETTER_C) || KeyBindings.matches(commandKey, KeyBindings.INSERT) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_INSERT)) {
                                        action = EditAction.COPY;
                                    } else if (!KeyBindings.matches(commandKey, KeyBindings.LETTER_V)) {
                                        if (KeyBindings.matches(commandKey, KeyBindings.LETTER_X)) {
                                            action = EditAction.CUT;
                                        } else if (KeyBindings.matches(commandKey, KeyBindings.LETTER_A)) {
                                            action = EditAction.SELECT_ALL;
                                        } else if (!KeyBindings.matches(commandKey, KeyBindings.LETTER_Y)) {
                                            if (KeyBindings.matches(commandKey, KeyBindings.LETTER_Z)) {
                                                action = EditAction.UNDO;
                                            } else {
                                                action = null;
                                            }
                                        }
                                    } else {
                                        action = EditAction.PASTE;
                                    }
                                } else if (commandModifiers == 8) {
                                    final long commandKey = KeyUtil.keyOf(event.getKeyCode());
                                    if (KeyBindings.matches(commandKey, KeyBindings.LEFT) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_LEFT)) {
                                        action = EditAction.SELECT_LEFT_CHAR;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.RIGHT) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_RIGHT)) {
                                        action = EditAction.SELECT_RIGHT_CHAR;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.UP) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_UP)) {
                                        action = EditAction.SELECT_UP;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.DOWN) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_DOWN)) {
                                        action = EditAction.SELECT_DOWN;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.PAGE_UP) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_PAGE_UP)) {
                                        action = EditAction.SELECT_PAGE_UP;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.PAGE_DOWN) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_PAGE_DOWN)) {
                                        action = EditAction.SELECT_PAGE_DOWN;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.HOME) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_HOME)) {
                                        action = EditAction.SELECT_LINE_START;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.END) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_END)) {
                                        action = EditAction.SELECT_LINE_END;
                                    } else if (!KeyBindings.matches(commandKey, KeyBindings.INSERT) && !KeyBindings.matches(commandKey, KeyBindings.NUMPAD_INSERT)) {
                                        action = null;
                                    } else {
                                        action = EditAction.PASTE;
                                    }
                                } else if (commandModifiers != 0) {
                                    action = null;
                                } else {
                                    // With no modifiers, plain navigation, editing and the
                                    // dedicated cut, copy and paste keys are mapped. Example: the
                                    // PASTE key gives PASTE, and an unlisted key gives null.
                                    final long commandKey = KeyUtil.keyOf(event.getKeyCode());
                                    if (KeyBindings.matches(commandKey, KeyBindings.LEFT) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_LEFT)) {
                                        action = EditAction.LEFT_CHAR;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.RIGHT) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_RIGHT)) {
                                        action = EditAction.RIGHT_CHAR;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.UP) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_UP)) {
                                        action = EditAction.UP;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.DOWN) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_DOWN)) {
                                        action = EditAction.DOWN;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.CENTER)) {
                                        action = EditAction.CENTER;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.PAGE_UP) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_PAGE_UP)) {
                                        action = EditAction.PAGE_UP;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.PAGE_DOWN) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_PAGE_DOWN)) {
                                        action = EditAction.PAGE_DOWN;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.HOME) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_HOME)) {
                                        action = EditAction.LINE_START;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.END) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_END)) {
                                        action = EditAction.LINE_END;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.ENTER) || KeyBindings.matches(commandKey, KeyBindings.NUMPAD_ENTER)) {
                                        action = EditAction.NEW_LINE;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.BACKSPACE)) {
                                        action = EditAction.DELETE_PREV_CHAR;
                                    } else if (KeyBindings.matches(commandKey, KeyBindings.DELETE)) {
                                        action = EditAction.DELETE_NEXT_CHAR;
                                    } else if (!KeyBindings.matches(commandKey, KeyBindings.PASTE)) {
                                        if (KeyBindings.matches(commandKey, KeyBindings.CUT)) {
                                            action = EditAction.CUT;
                                        } else if (KeyBindings.matches(commandKey, KeyBindings.COPY)) {
                                            action = EditAction.COPY;
                                        } else if (KeyBindings.matches(commandKey, KeyBindings.TAB)) {
                                            action = EditAction.TAB;
                                        } else {
                                            action = null;
                                        }
                                    } else {
                                        action = EditAction.PASTE;
                                    }
                                }
                            } else if (!KeyBindings.matches(KeyUtil.keyOf(event.getKeyCode()), KeyBindings.LETTER_Z)) {
                                action = null;
                            }
                        }
                    }
                }
                // An action flagged modifiesText runs only on an editable field. Otherwise, or
                // when no table matched, the event is reported as not handled.
                if (action != null && (!action.modifiesText || editable)) {
                    final Ref.BooleanRef flag = new Ref.BooleanRef();
                    // The flag starts true and is passed to the ActionRunner. Its value after the
                    // action runs becomes the return value, so the action can mark the key as not
                    // handled.
                    flag.element = true;
                    final ActionRunner actionRunner = new ActionRunner(action, adapter, flag, (byte) 27);
                    final Selection selection = adapter.selection;
                    final LayoutInfo layout = adapter.layout;
                    final EditorValue value = adapter.state.value();
                    // The action runs against a Context2 built from the current selection, layout,
                    // editor value and focus. The context's range and text afterwards are its
                    // result.
                    final Context2 context2 = new Context2(selection, layout, value, focus);
                    actionRunner.invoke(context2);
                    final boolean sameRange = Spans.equal(context2.range, selection.range);
                    final Text text = context2.text;
                    // valueChanged fires only if the action changed the range or the text. Its
                    // argument is a copy of the selection with the new text and range.
                    if (!sameRange || !Equality.areEqual(text, selection.text)) {
                        adapter.valueChanged.invoke(Selection.copy(selection, text, context2.range, 4));
                    }
                    // The session is marked changed whenever an action ran, even if it left range
                    // and text the same.
                    adapter.session.changed = true;
                    handled = flag.element;
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            return handled;
        }
        }
    }
}
