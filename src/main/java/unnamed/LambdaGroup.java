/*
 * Packs many unrelated one-argument callbacks into one Function1. The constructor stores an id and
 * two captured objects, and invoke switches on id, casts first, second and the argument to the
 * types that branch expects, and returns a result or Unit.INSTANCE. Some branches build further
 * LambdaGroup instances: case 22 wraps a case 23 instance in a draw block, and the default branch
 * builds a case 27 runner bound to the current thread. Any Throwable from a branch, checked or
 * not, leaves invoke as it is through sneakyThrow, and wrong captured or argument types fail with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import androidx.lifecycle.Lifecycle;

import app.jalvevex.vpn.JalvevexVpnService;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Single-argument function whose behaviour is chosen by {@link #id};
 * {@link #first} and {@link #second} hold the captured values.
 */
public final class LambdaGroup implements Function1 {
    /**
     * Fixed at construction and read only by the switch, so an instance runs the same branch on
     * every call.
     */
    public final byte id;
    public final Object first;
    public final Object second;

    /**
     * Sets id 21, the branch that scales a size by the scale state and writes it into the offset
     * state; the first parameter is not stored.
     */
    public LambdaGroup(tq4 unused, nw4 scaleState, MutableState offsetState) {
        id = 21;
        first = scaleState;
        second = offsetState;
    }

    @Override
    public final Object invoke(Object arg) {
        // One try around the whole switch lets checked exceptions, such as UnknownHostException
        // from InetAddress.getByName in case 1, leave invoke without a throws clause.
        try {
            switch (id) {
                // Sends Unit to the channel only when the argument equals the file's name.
                // trySendBlocking can block the calling thread until the channel accepts the
                // element or fails.
                case 0: {
                    File file = (File) first;
                    SendChannel channel = (SendChannel) second;
                    String name = (String) arg;
                    Unit unit = Unit.INSTANCE;
                    if (Intrinsics.areEqual(name, file.getName())) {
                        ChannelsKt.trySendBlocking(channel, unit);
                    }
                    return unit;
                }
                case 1: {
                    // Turns a config bundle into a ProfileKey holding addresses, routes, excluded
                    // routes, DNS servers and the package list, plus the second captured string
                    // passed through unchanged.
                    Context context = (JalvevexVpnService) first;
                    String excludePackageName = (String) second;
                    ConfigBundle config = (ConfigBundle) arg;
                    MutableStateFlow connectionStateFlow = JalvevexVpnService.connectionStateFlow;
                    String packageName = context.getPackageName();
                    // API 33 and newer support excluded routes
                    boolean excludedRoutesSupported = Build.VERSION.SDK_INT >= 33;
                    // These cover every IPv4 or IPv6 destination. They become routes when ranges
                    // are excluded on API 33+, or whenever excludeRanges is off.
                    CidrAddress ipv6Any = Routes.IPV6_ANY;
                    CidrAddress ipv4Any = Routes.IPV4_ANY;
                    boolean ipv6 = config.ipv6Enabled;
                    ArrayList routes = new ArrayList<>();
                    // On API below 33 nothing is ever added here, so ProfileKey receives an empty
                    // excluded list.
                    ArrayList excludedRoutes = new ArrayList<>();
                    // On API 33+ all traffic is routed and the ranges become excluded routes.
                    // Older versions add the mergeAddressRanges output as plain routes instead.
                    if (config.excludeRanges) {
                        if (excludedRoutesSupported) {
                            routes.add(ipv4Any);
                            ArrayList ipv4Ranges = AddressRanges.ipv4Ranges;
                            ArrayList nonLoopback = new ArrayList<>();
                            int size = ipv4Ranges.size();
                            int index = 0;
                            while (index < size) {
                                Object range = ipv4Ranges.get(index);
                                index++;
                                // Loopback ranges are dropped so they never appear among the
                                // excluded routes; every other range is kept in its original
                                // order.
                                if (!InetAddress.getByName(((CidrAddress) range).address).isLoopbackAddress()) {
                                    nonLoopback.add(range);
                                }
                            }
                            CollectionsKt.addAll(excludedRoutes, nonLoopback);
                        } else {
                            // mergeAddressRanges gets false for the IPv4 list and true for the
                            // IPv6 list, and its result is added as positive routes.
                            CollectionsKt.addAll(routes, MessagingUtils.mergeAddressRanges(AddressRanges.ipv4Ranges, false));
                        }
                        // Added whether or not excluded routes are supported, so multicast stays
                        // routed in both modes.
                        routes.add(Routes.MULTICAST_V4);
                        if (ipv6) {
                            if (excludedRoutesSupported) {
                                routes.add(ipv6Any);
                                ArrayList ipv6Ranges = AddressRanges.ipv6Ranges;
                                ArrayList nonLoopback = new ArrayList<>();
                                int size = ipv6Ranges.size();
                                int index = 0;
                                while (index < size) {
                                    Object range = ipv6Ranges.get(index);
                                    index++;
                                    if (!InetAddress.getByName(((CidrAddress) range).address).isLoopbackAddress()) {
                                        nonLoopback.add(range);
                                    }
                                }
                                CollectionsKt.addAll(excludedRoutes, nonLoopback);
                            } else {
                                CollectionsKt.addAll(routes, MessagingUtils.mergeAddressRanges(AddressRanges.ipv6Ranges, true));
                            }
                            routes.add(Routes.MULTICAST_V6);
                        }
                    } else {
                        // With excludeRanges off, all IPv4 traffic is routed, plus all IPv6
                        // traffic when ipv6 is on; excludedRoutes stays empty.
                        routes.add(ipv4Any);
                        if (ipv6) {
                            routes.add(ipv6Any);
                        }
                    }
                    // The IPv6 DNS server is added only when ipv6 is on, so the list holds one or
                    // two entries, IPv4 first.
                    List dnsBuilder = CollectionsKt.createListBuilder();
                    dnsBuilder.add("10.10.14.2");
                    if (ipv6) {
                        dnsBuilder.add("fd00:14::2");
                    }
                    List dnsServers = CollectionsKt.build(dnsBuilder);
                    List packagesBuilder = CollectionsKt.createListBuilder();
                    packagesBuilder.add(packageName);
                    // The service's own package is always first. The excluded apps follow without
                    // it and without duplicates, in order of first appearance. Example:
                    // excludedApps [a, self, a, b] gives [self, a, b].
                    Iterable excluded = (Iterable) config.excludedApps;
                    ArrayList otherPackages = new ArrayList<>();
                    for (Object candidate : excluded) {
                        if (!Intrinsics.areEqual((String) candidate, packageName)) {
                            otherPackages.add(candidate);
                        }
                    }
                    packagesBuilder.addAll(CollectionsKt.distinct(otherPackages));
                    List packages = CollectionsKt.build(packagesBuilder);
                    CidrAddress ipv4Address = new CidrAddress(30, "10.10.14.1");
                    // Stays null when ipv6 is off, and ProfileKey receives that null.
                    CidrAddress ipv6Address = null;
                    if (ipv6) {
                        ipv6Address = new CidrAddress(126, "fd00:14::1");
                    }
                    return new ProfileKey(ipv4Address, ipv6Address, routes, excludedRoutes, dnsServers, packages,
                            excludePackageName);
                }
                case 2: {
                    // Requests cancellation of the job before handing the argument to the second
                    // captured object, so cancel is always requested first.
                    Job job = (Job) first;
                    yk3 channel = (yk3) second;
                    in0 value = (in0) arg;
                    job.cancel(null);
                    channel.b(value);
                    return Unit.INSTANCE;
                }
                case 3: {
                    OffsetNode node = (OffsetNode) first;
                    Placeable placeable = (Placeable) second;
                    PlacementScope scope = (PlacementScope) arg;
                    // The boolean read from the node picks PlacementScope.j or PlacementScope.h.
                    // Both receive the same placeable and the same two coordinates converted by
                    // scope.T.
                    boolean flag = node.n0;
                    float x = node.j0;
                    if (flag) {
                        PlacementScope.j(scope, placeable, scope.T(x), scope.T(node.k0));
                    } else {
                        PlacementScope.h(scope, placeable, scope.T(x), scope.T(node.k0));
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    InteropState bundle = (InteropState) first;
                    sh3 handler = (sh3) second;
                    MotionEvent event = (MotionEvent) arg;
                    // On ACTION_DOWN (masked action 0), the handler's boolean result sets the
                    // state to Dispatching or NotDispatching. Later events still reach the handler
                    // but leave the state unchanged, so a gesture keeps the decision made when it
                    // started.
                    if (event.getActionMasked() == 0) {
                        bundle.state = ((Boolean) ((oe) handler.f()).g(event)).booleanValue() ? DispatchToViewState.Dispatching
                                : DispatchToViewState.NotDispatching;
                    } else {
                        ((oe) handler.f()).g(event);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    yi3 owner = (yi3) first;
                    xi3 target = (xi3) second;
                    xw3 value = (xw3) arg;
                    owner.b.F(value, target);
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Draws a stroke 2 units wide at radius d03.x / 2 less half the stroke, which
                    // keeps the stroke's outer edge on that radius. When the width state is above
                    // zero, a second circle is drawn with DrawStyle.a at that width less half the
                    // stroke. Example: if z maps 1 to 1 and d03.x is 24, the stroke is centred at
                    // 11.
                    ComposeState colorState = (ComposeState) first;
                    ComposeState widthState = (ComposeState) second;
                    DrawScope scope = (DrawScope) arg;
                    float strokeWidth = scope.z(2.0F);
                    long color = ((PackedColor) colorState.getValue()).a;
                    float radius = scope.z(d03.x / 2.0F);
                    float halfStroke = strokeWidth / 2.0F;
                    DrawScope.F(scope, color, radius - halfStroke, 0L, new Stroke(strokeWidth, 0.0F, 0, 0, 30), 108);
                    if (Dp.a(((Dp) widthState.getValue()).V, 0.0F) > 0) {
                        DrawScope.F(scope, ((PackedColor) colorState.getValue()).a,
                                scope.z(((Dp) widthState.getValue()).V) - halfStroke, 0L, DrawStyle.a, 108);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    pk0 target = (pk0) first;
                    MutableScatterSet listener = (MutableScatterSet) second;
                    // The argument always goes to target.A first; the listener may be null and
                    // only then is skipped.
                    target.A(arg);
                    if (listener != null) {
                        listener.a(arg);
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    Recomposer owner = (Recomposer) first;
                    Throwable cause = (Throwable) second;
                    Throwable other = (Throwable) arg;
                    // Under the owner's lock, a CancellationException argument is dropped and any
                    // other throwable is added as suppressed to cause. Cause, possibly null, is
                    // then stored in owner.e. Example: cause IOException and other
                    // CancellationException leave the IOException with nothing suppressed.
                    synchronized (owner.c) {
                        if (cause != null) {
                            if (other != null) {
                                if (other instanceof CancellationException) {
                                    other = null;
                                }
                                if (other != null) {
                                    ExceptionsKt.addSuppressed(cause, other);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        owner.e = cause;
                        MutableStateFlow stateFlow = owner.u;
                        RecomposerState shutDown = RecomposerState.ShutDown;
                        stateFlow.compareAndSet(null, shutDown);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    LifecycleRegistryOwner owner = (LifecycleRegistryOwner) first;
                    ij0 target = (ij0) second;
                    DisposableEffectScope scope = (DisposableEffectScope) arg;
                    // Registers an observer for the target on the owner's lifecycle when both
                    // exist. With no owner, the target is given ON_RESUME's target state and
                    // target.a runs at once. The returned disposable keeps owner, observer and
                    // target together.
                    EventObserver observer = new EventObserver(target, (byte) 0);
                    if (owner != null) {
                        LifecycleRegistry lifecycle = owner.H();
                        if (lifecycle != null) {
                            lifecycle.a(observer);
                        }
                    }
                    if (owner == null) {
                        Lifecycle.Event event = Lifecycle.Event.ON_RESUME;
                        target.W = event.getTargetState();
                        target.a();
                    }
                    return new TripleDisposable(owner, observer, target, (byte) 1);
                }
                case 10: {
                    SaveableStateHolder holder = (SaveableStateHolder) first;
                    Object key = second;
                    DisposableEffectScope scope = (DisposableEffectScope) arg;
                    MutableScatterMap entries = holder.a().b;
                    Object entry = entries.g(key);
                    // The counter for a key is created on first use. Each call adds one
                    // acquisition, and SaveableStateKeyRelease ties this acquisition to its counter, holder and key.
                    if (entry == null) {
                        entry = new SaveableStateKeyCounter(key);
                        entries.n(key, entry);
                    }
                    SaveableStateKeyCounter counter = (SaveableStateKeyCounter) entry;
                    // Two effects on the same key share one counter object, so each increment here
                    // is matched by the release built next.
                    counter.c++;
                    SaveableStateKeyRelease release = new SaveableStateKeyRelease(counter, holder, key);
                    return new SingleDisposable(release, (byte) 12);
                }
                case 11: {
                    SaveableStateHolder holder = (SaveableStateHolder) first;
                    LifecycleRegistry lifecycle = (LifecycleRegistry) second;
                    DisposableEffectScope scope = (DisposableEffectScope) arg;
                    // The same acquisition as case 10, but always for the fixed key qd3.f0. The
                    // release travels with the lifecycle and holder in a TripleDisposable.
                    qd3 key = qd3.f0;
                    MutableScatterMap entries = holder.a().b;
                    Object entry = entries.g(key);
                    if (entry == null) {
                        entry = new SaveableStateKeyCounter(key);
                        entries.n(key, entry);
                    }
                    SaveableStateKeyCounter counter = (SaveableStateKeyCounter) entry;
                    counter.c++;
                    SaveableStateKeyRelease release = new SaveableStateKeyRelease(counter, holder, key);
                    return new TripleDisposable(release, lifecycle, holder, (byte) 2);
                }
                case 12: {
                    oz2 holder = (oz2) first;
                    wc5 previous = (wc5) second;
                    wc5 current = (wc5) arg;
                    // Previous and current values are stored together as one he1, so the holder's
                    // state carries both sides of each change.
                    he1 change = new he1(previous, current);
                    holder.a.setValue(change);
                    return Unit.INSTANCE;
                }
                case 13: {
                    j24 target = (j24) first;
                    ScrollingLogic config = (ScrollingLogic) second;
                    k61 delta = (k61) arg;
                    // delta.b flips the sign. The orientation picks which Offset.a variant converts
                    // the value.
                    float sign = delta.b ? -1.0F : 1.0F;
                    long value = delta.a;
                    // target.a receives 1 and the signed offset. Horizontal orientation converts
                    // with variant 1, any other orientation with variant 2.
                    target.a(1, Offset.f(sign, config.d_2 == Orientation.Horizontal ? Offset.a(value, 0.0F, 1) : Offset.a(value, 0.0F, 2)));
                    return Unit.INSTANCE;
                }
                case 14: {
                    v13 target = (v13) first;
                    py3 config = (py3) second;
                    Bundle bundle = (Bundle) arg;
                    // Builds an sy3 from the bundle and the second captured value and returns what
                    // its g gives for the target.
                    return new sy3(bundle, config).g(target);
                }
                case 15: {
                    SettingsActions actions = (SettingsActions) first;
                    MutableState dialogState = (MutableState) second;
                    DnsType type = (DnsType) arg;
                    // The update always runs. Only CUSTOM also opens the custom DNS dialog, and
                    // other types leave the dialog state untouched.
                    actions.update.invoke(new Prune(type, (byte) 21));
                    if (type == DnsType.CUSTOM) {
                        dialogState.setValue(SettingsDialog.DNS_CUSTOM);
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    Function1 transform = (Function1) first;
                    Ref.BooleanRef changed = (Ref.BooleanRef) second;
                    ConfigBundle config = (ConfigBundle) arg;
                    // The shared flag is overwritten on every call. It is true only when active
                    // goes from true to false; true to true, false to true and false to false all
                    // give false.
                    ConfigBundle updated = (ConfigBundle) transform.invoke(config);
                    changed.element = config.active && !updated.active;
                    return updated;
                }
                case 17: {
                    Placeable placeable = (Placeable) first;
                    BlockGraphicsLayerModifier node = (BlockGraphicsLayerModifier) second;
                    // Places at (0, 0), passing the layer block taken from the node.
                    PlacementScope.l((PlacementScope) arg, placeable, 0, 0, node.C0);
                    return Unit.INSTANCE;
                }
                case 18: {
                    List list = (List) first;
                    jf4 owner = (jf4) second;
                    Throwable error = (Throwable) arg;
                    // Every waiter in the list is completed, with the error or with Unit.INSTANCE. This
                    // happens outside the lock, and only afterwards are they removed from owner.f
                    // under owner.d.
                    if (error != null) {
                        // Failure and success take separate loops so that each continuation gets
                        // the same kind of result.
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ((CancellableContinuation) iterator.next()).resumeWith(ResultKt.createFailure(error));
                        }
                    } else {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ((CancellableContinuation) iterator.next()).resumeWith(Unit.INSTANCE);
                        }
                    }
                    synchronized (owner.d) {
                        owner.f.removeAll(list);
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    HashMap map = (HashMap) first;
                    u60 target = (u60) second;
                    t15 key = (t15) arg;
                    Object result = null;
                    // When present, the stored pair's two parts are passed with the target to
                    // key.o, and its value is returned.
                    Object entry = map.get(key);
                    // When the key is absent, Checks.fail is called with the message and result stays
                    // null.
                    if (entry != null) {
                        i90 pair = (i90) entry;
                        result = key.o(target, pair.a, pair.b);
                    } else {
                        Checks.fail("Required value was null.");
                    }
                    return result;
                }
                case 20: {
                    cn4 owner = (cn4) first;
                    zm4 target = (zm4) second;
                    xw3 value = (xw3) arg;
                    owner.b.F(value, target);
                    return Unit.INSTANCE;
                }
                case 21: {
                    ComposeState scaleState = (ComposeState) first;
                    MutableState offsetState = (MutableState) second;
                    Offset size = (Offset) arg;
                    float scale = ((Number) scaleState.getValue()).floatValue();
                    // Offset packs two floats: x in the high 32 bits, y in the low 32. Size (100, 50)
                    // at scale 2 gives (200, 100).
                    float x = Float.intBitsToFloat((int) (size.a >> 32)) * scale;
                    float y = Float.intBitsToFloat((int) (size.a & 0xffffffffL)) * scale;
                    // Writes only when x or y differs, so an unchanged scaled size causes no state
                    // write. Because != is used, a NaN component always counts as changed.
                    if (Float.intBitsToFloat((int) (((Offset) offsetState.getValue()).a >> 32)) != x
                            || Float.intBitsToFloat((int) (((Offset) offsetState.getValue()).a & 0xffffffffL)) != y) {
                        // Repacks from raw bits with x in the high half. y is masked to the low
                        // half so that a negative y's sign extension cannot overwrite x.
                        long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                        offsetState.setValue(new Offset(packed));
                    }
                    return Unit.INSTANCE;
                }
                case 22: {
                    Shape shape = (Shape) first;
                    gq4 colorHolder = (gq4) second;
                    CacheDrawScope cache = (CacheDrawScope) arg;
                    // The outline is created from the cache's size and layout direction and
                    // captured by a case 23 LambdaGroup. That lambda reads the color from
                    // colorHolder when drawing, so a color change needs no new outline.
                    xz1 outline = shape.createOutline(cache.V.d(), cache.V.getLayoutDirection(), cache);
                    LambdaGroup draw = new LambdaGroup(outline, colorHolder, (byte) 23);
                    return cache.a(new DrawBlock(draw, (byte) 18));
                }
                case 23: {
                    xz1 outline = (xz1) first;
                    gq4 colorHolder = (gq4) second;
                    Outlines.m((DrawScope) arg, outline, ((PackedColor) colorHolder.V.get()).a);
                    return Unit.INSTANCE;
                }
                case 24: {
                    MutableState state = (MutableState) first;
                    gy2 target = (gy2) second;
                    DisposableEffectScope scope = (DisposableEffectScope) arg;
                    return new PairDisposable(state, target, (byte) 3);
                }
                case 25: {
                    Function0 action = (Function0) first;
                    Function0 condition = (Function0) second;
                    xp4 closeable = (xp4) arg;
                    action.invoke();
                    // A null condition counts as true, so the closeable is closed after the action
                    // unless a supplied condition returns false.
                    if (condition != null ? ((Boolean) condition.invoke()).booleanValue() : true) {
                        closeable.close();
                    }
                    return Unit.INSTANCE;
                }
                case 26: {
                    CoroutineScope scope = (CoroutineScope) first;
                    pw4 target = (pw4) second;
                    DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                    // UNDISPATCHED starts c23 in the caller's thread before launch returns and
                    // runs it up to its first suspension.
                    CoroutineBuilders.launch(scope, null, CoroutineStart.UNDISPATCHED, new c23(target, null), 1);
                    return new EmptyDisposable((byte) 2);
                }
                case 27: {
                    Object ownerThread = first;
                    CoroutineScope scope = (CoroutineScope) second;
                    Function0 action = (Function0) arg;
                    // Runs directly on the owning thread, otherwise launches it in the scope
                    if (ownerThread == Thread.currentThread()) {
                        action.invoke();
                    } else {
                        CoroutineBuilders.launch(scope, null, null, new CoroutineTask(action, null, (byte) 17), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 28: {
                    pw4 owner = (pw4) first;
                    nw4 entry = (nw4) second;
                    DisposableEffectScope scope = (DisposableEffectScope) arg;
                    // The entry joins owner.j when the effect starts; the PairDisposable keeps
                    // owner and entry together.
                    owner.j.add(entry);
                    return new PairDisposable(owner, entry, (byte) 6);
                }
                default: {
                    uj0 target = (uj0) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                    // The thread is captured now, so the case 27 runner later runs an action
                    // inline when called on this same thread and launches it in scope otherwise.
                    Thread thread = Thread.currentThread();
                    LambdaGroup runner = new LambdaGroup(thread, scope, (byte) 27);
                    nd4 wrapper = new nd4(runner);
                    ((g34) target).F(wrapper);
                    return new SingleDisposable(target, (byte) 13);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the method
            // end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * id selects the branch in invoke; values outside 0–28 fall to the default branch.
     */
    public LambdaGroup(Object first, Object second, byte id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is and is not
        // wrapped.
        throw (T) thrown;
    }
}
