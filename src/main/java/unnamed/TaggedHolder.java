/*
 * Holds one byte tag and one untyped value, and every instance method casts value to the single
 * type it needs, so a holder works only with the methods that match what was stored in it. Most
 * constructors fix the tag and build or wrap that value. The generic constructor and direct writes
 * to the public field can store any other type. The methods cover separate jobs: tracing lines and
 * searching for finder patterns on a bit grid, checking signatures that carry an output prefix,
 * canvas transforms, settling pending requests, tracking service bindings, applying camera list
 * updates with rollback, resolving fonts, and writing length-delimited messages. Only toString
 * reads the tag.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.ContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Each interface method assumes a different concrete type in value, so a call on a holder built
 * for another type fails with a ClassCastException.
 */
public class TaggedHolder implements MenuCallback, ConnectionListener, ValueObserver, ContentInfoSource, ContextProvider, LazyProvider {
    public static volatile TaggedHolder secondaryInstance;
    /**
     * Written only inside getInstance under lock. It is volatile so the first, unlocked check in
     * getInstance never sees a half-built holder.
     */
    public static volatile TaggedHolder instance;
    public static final Object lock = new Object();
    public static final SharedDefaults sharedDefaults = new SharedDefaults();
    public static final SharedState sharedState = new SharedState();

    /**
     * Fixed at construction. Constructors that take a byte store the caller's tag, and the others
     * hard-code their own.
     */
    public final byte tag;
    /**
     * Its runtime type depends on the constructor, or on a later write such as setDelegate. Every
     * method that reads it casts without checking.
     */
    public Object value;

    /**
     * value stays null, which is the only state in which setDelegate will accept a provider.
     */
    public TaggedHolder(byte b, byte b2) {
        this.tag = b;
    }

    /**
     * Builds one array of CurveArc per segment. fArr holds the segment boundaries, so n boundaries
     * give n-1 segments. fArr2 holds the coordinates at each boundary as x,y pairs, and iArr holds
     * one mode code per segment. For example, fArr {0, 0.5, 1} gives two segments, each built from
     * fArr2[k] and fArr2[k+1].
     */
    public TaggedHolder(int[] iArr, float[] fArr, float[][] fArr2) {
        this.tag = (byte) 5;
        int length = fArr.length - 1;
        CurveArc[][] arcs = new CurveArc[length][];
        // Both mode and arcMode carry over from one segment to the next, so a segment can inherit
        // the mode of the segment before it.
        int mode = 1;
        int arcMode = 1;
        for (int i4 = 0; i4 < length; i4++) {
            int i5 = iArr[i4];
            // Mode 3 alternates between 1 and 2 on each segment; unknown modes keep the previous one.
            if (i5 == 0) {
                // Code 0 sets arcMode to 3 but leaves mode unchanged, so a later code 3 still
                // toggles from the last 1 or 2 that was set.
                arcMode = 3;
            } else if (i5 == 1) {
                mode = 1;
                arcMode = mode;
            } else if (i5 == 2) {
                mode = 2;
                arcMode = mode;
            } else if (i5 == 3) {
                // Starting from mode 1, the codes 3,3,3 give arc modes 2, 1, 2.
                mode = mode == 1 ? 2 : 1;
                arcMode = mode;
            } else if (i5 == 4) {
                arcMode = 4;
            } else if (i5 == 5) {
                arcMode = 5;
            }
            float[] fArr3 = fArr2[i4];
            int i6 = i4 + 1;
            float[] fArr4 = fArr2[i6];
            float f = fArr[i4];
            float f2 = fArr[i6];
            // For an even coordinate count there is one arc per pair, so 4 values give 2 arcs.
            int length2 = fArr3.length / 2;
            int length3 = fArr3.length % 2 + length2;
            CurveArc[] segmentArcs = new CurveArc[length3];
            for (int i7 = 0; i7 < length3; i7++) {
                // Arc i7 runs from pair i7 of this boundary to pair i7 of the next boundary, over
                // the interval from f to f2.
                segmentArcs[i7] = new CurveArc(arcMode, f, f2, fArr3[i7 * 2], fArr3[(i7 * 2) + 1], fArr4[i7 * 2], fArr4[(i7 * 2) + 1]);
            }
            arcs[i4] = segmentArcs;
        }
        // The stored value is indexed first by segment and then by coordinate pair.
        this.value = arcs;
    }

    /**
     * Empty prefix and suffix make verify skip its prefix handling and pass both arguments
     * straight to verifyRaw.
     */
    public TaggedHolder(byte[] bArr) {
        this.tag = (byte) 26;
        this.value = new FailureState(bArr, new byte[0], new byte[0]);
    }

    /**
     * The output gets a back-reference to this holder. writeMessageField later uses the same
     * output and passes this holder to the schema writer.
     */
    public TaggedHolder(ByteOutput output) {
        this.tag = (byte) 15;
        byte[] bArr = ByteArrays.emptyBytes;
        this.value = output;
        output.owner = this;
    }

    /**
     * getClass-free null check: requireNonNull throws here rather than on a later call through
     * onStateChange.
     */
    public TaggedHolder(com.google.android.gms.common.internal.a aVar) {
        this.tag = (byte) 8;
        Objects.requireNonNull(aVar);
        this.value = aVar;
    }

    /**
     * Stores the application context rather than the context passed in. resolveTypeface reads this
     * context back.
     */
    public TaggedHolder(Context context) {
        this.tag = (byte) 4;
        this.value = context.getApplicationContext();
    }

    /**
     * The getClass call throws on null, so every ContentInfo accessor below can cast value without
     * checking it.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        this.tag = (byte) 17;
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public TaggedHolder(TextView textView) {
        this.tag = (byte) 28;
        this.value = new TextViewBinding(textView);
    }

    public TaggedHolder(EditText editText) {
        this.tag = (byte) 27;
        this.value = new EditTextBinding(editText);
    }

    /**
     * Only the payload is kept and host is dropped, so nothing in this class reaches the host
     * later.
     */
    public TaggedHolder(Host host, Payload payload) {
        this.tag = (byte) 2;
        this.value = payload;
    }

    /**
     * Lets the caller choose both the tag and the value. This is the only constructor here that
     * can supply the BitGrid, CanvasDrawContext, MenuPresenterBase, CameraPresenceTracker or
     * ExecutionContext that other methods cast value to.
     */
    public TaggedHolder(Object obj, byte b) {
        this.tag = b;
        this.value = obj;
    }

    /**
     * Picks the initial value from the tag. Any tag not listed, 0 included, gets an empty HashSet.
     */
    public TaggedHolder(byte b) {
        this.tag = b;
        switch (b) {
            case 1:
                // getInstance builds its singleton through this case. bindTracked and unbindSafely
                // use the map to record connections.
                this.value = new ConcurrentHashMap();
                return;
            case 6:
                this.value = new AtomicBoolean(false);
                return;
            case 7:
                this.value = new AtomicReference(null);
                return;
            case 9:
                // cancelRequests and completeRequests read this array. The constructor argument is
                // a backing array with room for 16 requests.
                this.value = new GrowableArray(new PendingRequest[16]);
                return;
            case 10:
                ByteRange byteRange = ByteRange.EMPTY;
                this.value = byteRange;
                return;
            case 14:
                QuirkList quirks = CameraQuirks.quirks;
                // Stores whatever the quirk registry holds under this quirk's class.
                this.value = (CloseCameraDeviceOnCameraGraphCloseQuirk) CameraQuirks.getAll().get(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
                return;
            case 16:
                // These getClass calls only act as null checks on the constants before the cache
                // is built.
                TimeUnit.MINUTES.getClass();
                TimeSource timeSource = TimeSource.SYSTEM;
                timeSource.getClass();
                TimedCache timedCache = new TimedCache(timeSource);
                this.value = timedCache;
                return;
            case 18:
                this.value = new SimpleLock();
                return;
            case 22:
                // addNode, removeNode and toString use this set, ordered by the comparator
                // ParseVersion.NODE_ORDER.
                NodeTreeSet nodeSet = new NodeTreeSet(ParseVersion.NODE_ORDER);
                this.value = nodeSet;
                return;
            case 24:
                QuirkList displayQuirks = CameraQuirks.quirks;
                this.value = (SmallDisplaySizeQuirk) CameraQuirks.getAll().get(SmallDisplaySizeQuirk.class);
                return;
            default:
                this.value = new HashSet();
                return;
        }
    }

    /**
     * Double-checked locking. The outer check avoids taking the lock once the singleton exists,
     * and the inner check stops two threads that both saw null from each creating one.
     */
    public static TaggedHolder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaggedHolder((byte) 1);
                }
            }
        }
        TaggedHolder taggedHolder = instance;
        // Always passes once the block above has run, because instance is only ever set to a new
        // holder.
        Intrinsics.checkNotNull(taggedHolder);
        return taggedHolder;
    }

    /**
     * May be called only once per holder. It throws if value is already a non-null provider, and a
     * non-provider value fails the cast first.
     */
    public static void setDelegate(TaggedHolder taggedHolder, LazyProvider provider) {
        if (((LazyProvider) taggedHolder.value) != null) {
            throw new IllegalStateException();
        }
        taggedHolder.value = provider;
    }

    public void addNode(TreeNode node) {
        // Unattached nodes are reported through Checks.fail before the add is attempted.
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) value).add(node);
    }

    public boolean removeNode(TreeNode node) {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) value).remove(node);
    }

    /**
     * When menu is a submenu, the whole root menu of its parent is closed first. The flag is then
     * forwarded to the presenter's callback, if one is set.
     */
    @Override
    public void applyFlag(MenuModel menu, boolean z) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parent.getRootMenu().close(false);
        }
        MenuCallback callback = ((MenuPresenterBase) this.value).callback;
        if (callback != null) {
            callback.applyFlag(menu, z);
        }
    }

    /**
     * Throws until setDelegate has stored a provider, then forwards every call to that provider.
     */
    @Override
    public Object get() {
        LazyProvider provider = (LazyProvider) this.value;
        if (provider == null) {
            throw new IllegalStateException();
        }
        return provider.get();
    }

    /**
     * Traces the line in each direction and takes the mean of the two traces divided by 7. If one
     * trace is NaN, the other is used alone divided by 7, and if both are NaN, NaN is returned.
     * For example, traces of 21 and 7 give (21+7)/14 = 2.
     */
    public float symmetricScore(GridPoint point, GridPoint point2) {
        int x = (int) point.x;
        int y = (int) point.y;
        int x2 = (int) point2.x;
        int y2 = (int) point2.y;
        float traceLineBothWays = traceLineBothWays(x, y, x2, y2);
        float traceLineBothWays2 = traceLineBothWays((int) point2.x, y2, (int) point.x, y);
        if (Float.isNaN(traceLineBothWays)) {
            return traceLineBothWays2 / 7.0f;
        }
        if (Float.isNaN(traceLineBothWays2)) {
            return traceLineBothWays / 7.0f;
        }
        return (traceLineBothWays + traceLineBothWays2) / 14.0f;
    }

    /**
     * Adds the trace from the start toward the end to a trace from the start toward the mirror
     * point on the opposite side, then subtracts 1 from the sum.
     */
    public float traceLineBothWays(int i, int i2, int i3, int i4) {
        BitGrid grid = (BitGrid) this.value;
        float traceLine = traceLine(i, i2, i3, i4);
        // Mirror the line through the start point, clipped to the grid bounds.
        int i5 = i - (i3 - i);
        int i6 = 0;
        float f;
        if (i5 < 0) {
            f = (float) i / (i - i5);
            i5 = 0;
        } else {
            int width = grid.width;
            if (i5 >= width) {
                f = (float) (width - 1 - i) / (i5 - i);
                width--;
                i5 = width;
            } else {
                f = 1.0f;
            }
        }
        float f2 = i2;
        // The y offset is mirrored and scaled by the same factor f, so the shortened line keeps
        // its direction.
        int i7 = (int) (f2 - (i4 - i2) * f);
        float f3;
        if (i7 < 0) {
            f3 = f2 / (i2 - i7);
        } else {
            int height = grid.height;
            if (i7 >= height) {
                f3 = (float) (height - 1 - i2) / (i7 - i2);
                i6 = height - 1;
            } else {
                i6 = i7;
                f3 = 1.0f;
            }
        }
        // The end x is recomputed from f3, while the end y is i6 as clamped above.
        return traceLine(i, i2, (int) ((i5 - i) * f3 + i), i6) + traceLine - 1.0f;
    }

    /**
     * Walks a Bresenham line and counts colour changes in state. In state 0 it waits for an unset
     * pixel, in state 1 for a set pixel, and in state 2 for an unset pixel again. When state 2
     * sees the change, it returns the distance from the start to that point.
     */
    public float traceLine(int i, int i2, int i3, int i4) {
        boolean steep = Math.abs(i4 - i2) > Math.abs(i3 - i);
        int fromX;
        int toX;
        // For steep lines the axes are swapped so the loop always walks along the longer axis.
        if (steep) {
            fromX = i2;
            toX = i4;
        } else {
            fromX = i;
            i = i2;
            toX = i3;
            i3 = i4;
        }
        int abs = Math.abs(toX - fromX);
        int abs2 = Math.abs(i3 - i);
        // Starting the error at minus half the long span makes the short-axis steps fall at the
        // midpoints.
        int error = -abs / 2;
        int yStep = -1;
        int xStep;
        if (fromX < toX) {
            xStep = 1;
        } else {
            xStep = -1;
        }
        if (i < i3) {
            yStep = 1;
        }
        int end = toX + xStep;
        int y = i;
        int state = 0;
        for (int x = fromX; x != end; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            boolean z = state == 1;
            if (z == ((BitGrid) this.value).get(realX, realY)) {
                if (state == 2) {
                    return Geometry.distance(x, y, fromX, i);
                }
                state++;
            }
            error += abs2;
            if (error > 0) {
                // The walk stops once the short axis has reached its end and would have to step
                // past it.
                if (y == i3) {
                    break;
                }
                y += yStep;
                error -= abs;
            }
        }
        if (state == 2) {
            // If the walk ends while still in state 2, the run is measured to the point one step
            // past the end, as given by end.
            return Geometry.distance(end, i3, fromX, i);
        }
        // NaN means fewer than two colour changes were seen. symmetricScore handles this case.
        return Float.NaN;
    }

    /**
     * Checks a signature against data. If the stored state has a prefix or a suffix, the signature
     * must begin with the prefix, which is removed before the check, and the suffix is appended to
     * the data.
     */
    public void verify(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        FailureState state = (FailureState) this.value;
        byte[] suffix = (byte[]) state.messageSuffix;
        byte[] prefix = (byte[]) state.outputPrefix;
        if (prefix.length == 0 && suffix.length == 0) {
            state.verifyRaw(bArr, bArr2);
            return;
        }
        int flags = SecurityFlags.flags;
        prefixCheck: {
            // A signature shorter than the prefix, or one that differs in any prefix byte, falls
            // through to the mismatch exception.
            if (bArr.length >= prefix.length) {
                for (int i = 0; i < prefix.length; i++) {
                    if (bArr[i] != prefix[i]) {
                        break prefixCheck;
                    }
                }
                if (suffix.length != 0) {
                    // Append the suffix to the signed data.
                    byte[][] parts = {bArr2, suffix};
                    int total = 0;
                    for (int i2 = 0; i2 < 2; i2++) {
                        byte[] part = parts[i2];
                        // The test is written as total > MAX - length so the check cannot itself
                        // overflow int.
                        if (total > Integer.MAX_VALUE - part.length) {
                            throw new GeneralSecurityException("exceeded size limit");
                        }
                        total += part.length;
                    }
                    byte[] joined = new byte[total];
                    int offset = 0;
                    for (int i3 = 0; i3 < 2; i3++) {
                        byte[] part = parts[i3];
                        System.arraycopy(part, 0, joined, offset, part.length);
                        offset += part.length;
                    }
                    bArr2 = joined;
                }
                // With a 5-byte prefix and a 69-byte signature, the last 64 bytes are checked
                // against data that now carries the suffix.
                state.verifyRaw(Arrays.copyOfRange(bArr, prefix.length, bArr.length), bArr2);
                return;
            }
        }
        throw new GeneralSecurityException("Invalid signature (output prefix mismatch)");
    }

    /**
     * Returns false for the presenter's own root menu, and also when no callback is set. Any other
     * menu is cast to SubMenuModel and handed to the callback.
     */
    @Override
    public boolean accepts(MenuModel menu) {
        MenuPresenterBase presenter = (MenuPresenterBase) this.value;
        if (menu != presenter.menu) {
            MenuEntry entry = ((SubMenuModel) menu).anchorItem;
            MenuCallback callback = presenter.callback;
            if (callback != null) {
                return callback.accepts(menu);
            }
        }
        return false;
    }

    /**
     * j packs the pivot point, with the float bits of x in the high 32 bits and of y in the low 32
     * bits. Translating to the pivot, rotating, and translating back rotates about the pivot
     * instead of the canvas origin, so the order matters.
     */
    public void rotateAbout(float f, long j) {
        DrawCanvas t = ((CanvasDrawContext) this.value).getCanvas();
        t.translate(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        t.rotate(f);
        t.translate(-Float.intBitsToFloat((int) (j >> 32)), -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    /**
     * Copies the continuations out before cancelling any of them, so the loop works on a fixed
     * snapshot of i entries even if cancelling changes the array.
     */
    public void cancelRequests(CancellationException cancellationException) {
        GrowableArray requests = (GrowableArray) this.value;
        int i = requests.size;
        CancellableContinuation[] calls = new CancellableContinuation[i];
        for (int i2 = 0; i2 < i; i2++) {
            calls[i2] = ((PendingRequest) requests.items[i2]).continuation;
        }
        for (int i3 = 0; i3 < i; i3++) {
            calls[i3].cancel(cancellationException);
        }
        // Any request still in the array after all the cancellations goes to Checks.fail.
        if (requests.size == 0) {
            return;
        }
        Checks.fail("uncancelled requests present");
    }

    public void completeRequests() {
        GrowableArray requests = (GrowableArray) this.value;
        // For an empty array, until(0, 0) gives first 0 and last -1, so the resume loop is skipped
        // and only clear runs.
        IntRange range = RangesKt.until(0, requests.size);
        int i = range.getFirst();
        int i2 = range.getLast();
        if (i <= i2) {
            while (true) {
                ((PendingRequest) requests.items[i]).continuation.resumeWith(UnitResult.INSTANCE);
                if (i == i2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        requests.clear();
    }

    /**
     * Uses the same pivot packing as rotateAbout. Scaling happens between the two translations, so
     * the point at j stays fixed.
     */
    public void scaleAbout(float f, float f2, long j) {
        DrawCanvas t = ((CanvasDrawContext) this.value).getCanvas();
        t.translate(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        t.scale(f, f2);
        t.translate(-Float.intBitsToFloat((int) (j >> 32)), -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    /**
     * Searches a window around (i, i2) for an unset-set-unset pattern scaled by the module size f.
     * The window half-size is f2*f, so f=4 and f2=15 give 60. The window is clipped to the grid
     * and must be at least 3f wide and 3f high.
     */
    public AlignmentMark detectFinderPattern(float f, int i, int i2, float f2) throws PatternNotFoundException {
        int i3 = (int) (f2 * f);
        int max = Math.max(0, i - i3);
        BitGrid grid = (BitGrid) this.value;
        int width = Math.min(grid.width - 1, i + i3) - max;
        float minSize = 3.0f * f;
        if (width < minSize) {
            throw PatternNotFoundException.create();
        }
        int max2 = Math.max(0, i2 - i3);
        int height = Math.min(grid.height - 1, i2 + i3) - max2;
        if (height < minSize) {
            throw PatternNotFoundException.create();
        }
        BitGrid image = (BitGrid) this.value;
        AlignmentSearch search = new AlignmentSearch(image, max, max2, width, height, f);
        int i4 = search.width;
        int i5 = search.startX;
        int i6 = i4 + i5;
        int i7 = search.height;
        int i8 = (i7 / 2) + search.startY;
        int[] iArr = new int[3];
        for (int i9 = 0; i9 < i7; i9++) {
            // Scan rows alternately below and above the middle row.
            int row = ((i9 & 1) == 0 ? (i9 + 1) / 2 : -((i9 + 1) / 2)) + i8;
            iArr[0] = 0;
            iArr[1] = 0;
            iArr[2] = 0;
            int i13 = i5;
            // Leading unset pixels are skipped, so every row's count starts on a set pixel.
            while (i13 < i6 && !image.get(i13, row)) {
                i13++;
            }
            // i15 indexes iArr. Index 0 counts the leading unset run, index 1 the set run and
            // index 2 the trailing unset run.
            int i15 = 0;
            while (i13 < i6) {
                if (image.get(i13, row)) {
                    if (i15 == 1) {
                        iArr[1]++;
                    } else if (i15 == 2) {
                        // A set pixel seen in state 2 ends the triple, so the triple is tested
                        // before counting continues.
                        if (search.isCrossMatch(iArr)) {
                            AlignmentMark mark = search.checkCandidate(row, i13, iArr);
                            if (mark != null) {
                                return mark;
                            }
                        }
                        // The trailing unset run becomes the new leading run, and the current set
                        // pixel starts a new set run. Overlapping patterns along the row are still
                        // found this way.
                        iArr[0] = iArr[2];
                        iArr[1] = 1;
                        iArr[2] = 0;
                        i15 = 1;
                    } else {
                        i15++;
                        iArr[i15]++;
                    }
                } else {
                    if (i15 == 1) {
                        i15++;
                    }
                    iArr[i15]++;
                }
                i13++;
            }
            // The run still open at the row's right edge is tested with i6 as its end column.
            if (search.isCrossMatch(iArr)) {
                AlignmentMark mark = search.checkCandidate(row, i6, iArr);
                if (mark != null) {
                    return mark;
                }
            }
        }
        // If no candidate is confirmed, the first candidate the search kept is returned, and an
        // empty list throws.
        ArrayList candidates = search.candidates;
        if (candidates.isEmpty()) {
            throw PatternNotFoundException.create();
        }
        return (AlignmentMark) candidates.get(0);
    }

    /**
     * An errorCode of 0 takes the success branch. Any other code is passed to the failure
     * listener, if a holder for one is set.
     */
    @Override
    public void onStateChange(ConnectionStatus status) {
        boolean z = status.errorCode == 0;
        com.google.android.gms.common.internal.a aVar = (com.google.android.gms.common.internal.a) this.value;
        if (z) {
            aVar.g(null, aVar.x);
            return;
        }
        CallbackHolder holder = aVar.o;
        if (holder != null) {
            ((FailureListener) holder.target).onFailure(status);
        }
    }

    /**
     * A tracked connection unbinds the connection stored for it in the map, and its entry is
     * removed in finally even if unbinding throws something else. Untracked connections, and
     * connections not in the map, are unbound directly. In both paths the three listed exceptions
     * are swallowed.
     */
    public void unbindSafely(Context context, ServiceConnection serviceConnection) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.value;
        if (!(serviceConnection instanceof UntrackedConnection) && concurrentHashMap.containsKey(serviceConnection)) {
            try {
                ServiceConnection tracked = (ServiceConnection) concurrentHashMap.get(serviceConnection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    RuntimeException ignored = e;
                }
            } finally {
                concurrentHashMap.remove(serviceConnection);
            }
            return;
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    /**
     * Returns false without binding when the target package is stopped. A package that cannot be
     * found does not block the bind.
     */
    public boolean bindTracked(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.value;
        ComponentName component = intent.getComponent();
        stoppedCheck: {
            if (component != null) {
                String packageName = component.getPackageName();
                "com.google.android.gms".equals(packageName);
                try {
                    // Refuse to bind to a package that is in the stopped state.
                    if ((PackageWrappers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) == 0) {
                        break stoppedCheck;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    break stoppedCheck;
                }
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bindService;
        if (!(serviceConnection instanceof UntrackedConnection)) {
            // Each connection is stored as both key and value. A different object that is equal to
            // one already present only triggers the duplicate warning, and the existing entry is
            // kept.
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload of bindService needs API 29, so older devices use the
                // three-argument form even when an executor is given.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bindService = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    bindService = context.bindService(intent, serviceConnection, i);
                }
            } catch (Throwable th) {
                // remove(key, value) drops the entry only while it still maps to this connection,
                // both when the bind throws and when it returns false.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw th;
            }
            if (!bindService) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            bindService = Build.VERSION.SDK_INT >= 29 && executor != null
                    ? context.bindService(intent, i, executor, serviceConnection) : context.bindService(intent, serviceConnection, i);
        }
        return bindService;
    }

    /**
     * Does nothing unless the tracker has started and holds a source, store and removal policy. It
     * first lets the policy veto any removals, then updates the source, and applies the difference
     * only when the resulting key list differs from knownCameras.
     */
    @Override
    public void updateCameraList(Object obj) {
        Iterable list = (List) obj;
        if (((CameraPresenceTracker) this.value).started.get()) {
            CameraPresenceTracker tracker = (CameraPresenceTracker) this.value;
            CameraSource source = tracker.cameraSource;
            if (source == null) {
                return;
            }
            CameraStore store = tracker.cameraStore;
            if (store == null) {
                return;
            }
            RemovalPolicy policy = tracker.removalPolicy;
            if (policy == null) {
                return;
            }
            List ids;
            if (list != null) {
                ArrayList idList = new ArrayList(CollectionOps.sizeOrDefault(list, 10));
                ids = idList;
                for (CameraKey key : (Iterable<CameraKey>) list) {
                    idList.add(key.getId());
                }
            } else {
                // A null list becomes an empty id list, which is passed to both queryAvailable and
                // update.
                ids = EmptyItemList.INSTANCE;
            }
            try {
                List known = ((CameraPresenceTracker) this.value).knownCameras;
                Iterable available;
                // A closed source is treated as offering no cameras, so every known camera counts
                // as removed.
                if (((AtomicBoolean) source.closed).get()) {
                    available = EmptyItemList.INSTANCE;
                } else {
                    available = ListUtil.toList(source.queryAvailable(ids));
                }
                ArrayList availableKeys = new ArrayList(CollectionOps.sizeOrDefault(available, 10));
                for (String id : (Iterable<String>) available) {
                    id.getClass();
                    availableKeys.add(Hex.toCameraKey(id, null, null));
                }
                // Cameras that would disappear with this update.
                Set removed = SetsKt.minus(CollectionsKt.toSet(known), (Iterable) CollectionsKt.toSet(availableKeys));
                // The policy is consulted only when at least one camera would disappear. An
                // exception during this check is logged and the update continues anyway.
                if (!((Collection) removed).isEmpty() && policy.rejects(store.snapshot(), removed)) {
                    Modifiers.warn("CameraPresencePrvdr", "Camera removal update invalid. Aborting.");
                    return;
                }
            } catch (Exception e) {
                Modifiers.warnError("CameraPresencePrvdr", "Failed to interrogate camera factory. Falling back to full update.", e);
            }
            try {
                source.update(ids);
            } catch (Exception e) {
                Modifiers.warnError("CameraPresencePrvdr", "CameraFactory failed to update. The camera list may be stale until the next update.", e);
                // If the source fails to update, the method returns and knownCameras stays as it
                // was.
                return;
            }
            Iterable updatedIds = (Iterable) source.getAvailableIds();
            ArrayList updated = new ArrayList(CollectionOps.sizeOrDefault(updatedIds, 10));
            for (String id : (Iterable<String>) updatedIds) {
                id.getClass();
                updated.add(Hex.toCameraKey(id, null, null));
            }
            if (!updated.equals(((CameraPresenceTracker) this.value).knownCameras)) {
                CameraPresenceTracker current = (CameraPresenceTracker) this.value;
                Iterable previous = ListUtil.toList(current.knownCameras);
                if (!updated.equals(previous)) {
                    int index;
                    // Any pending retry is cancelled under retryLock before the new list is
                    // applied.
                    synchronized (current.retryLock) {
                        ScheduledFuture pending = current.retryFuture;
                        index = 0;
                        if (pending != null) {
                            Modifiers.debug("CameraPresencePrvdr", "Camera list updated. Cancelling any pending retries.");
                            Future retry = current.retryFuture;
                            retry.getClass();
                            retry.cancel(false);
                            current.retryFuture = null;
                        }
                    }
                    Set previousSet = CollectionsKt.toSet(previous);
                    Set updatedSet = CollectionsKt.toSet(updated);
                    Set added = SetsKt.minus(updatedSet, (Iterable) previousSet);
                    Set removed = SetsKt.minus(previousSet, (Iterable) updatedSet);
                    ArrayList notified = new ArrayList();
                    ArrayList updatedIdList = new ArrayList(CollectionOps.sizeOrDefault(updated, 10));
                    int size = updated.size();
                    while (index < size) {
                        Object key = updated.get(index);
                        index++;
                        updatedIdList.add(((CameraKey) key).getId());
                    }
                    try {
                        // Forward order: unregister removed cameras, notify the store, then notify
                        // each listener. Only after those come the new known list, registering
                        // added cameras, and the change notice. Each notified party is recorded
                        // for rollback.
                        for (CameraKey key : (Set<CameraKey>) removed) {
                            current.unregisterCamera(key.getId());
                        }
                        CameraStore currentStore = current.cameraStore;
                        if (currentStore != null) {
                            Modifiers.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                            currentStore.onCamerasUpdated(updatedIdList);
                            notified.add(currentStore);
                            Modifiers.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
                        }
                        if (!current.listeners.isEmpty()) {
                            Modifiers.debug("CameraPresencePrvdr", "Updating " + current.listeners.size() + " dependent listeners...");
                            for (CameraListListener listener : (CopyOnWriteArrayList<CameraListListener>) current.listeners) {
                                listener.onCamerasUpdated(updatedIdList);
                                notified.add(listener);
                            }
                        }
                        current.knownCameras = updated;
                        for (CameraKey key : (Set<CameraKey>) added) {
                            current.registerCamera(key.getId());
                        }
                        current.notifyChanged(added, removed);
                    } catch (Exception e) {
                        Modifiers.error("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e);
                        // The previous list is restored first, then the notified parties are told
                        // the previous ids in reverse order.
                        current.knownCameras = (List) previous;
                        ArrayList previousIds = new ArrayList(CollectionOps.sizeOrDefault(previous, 10));
                        for (CameraKey key : (Iterable<CameraKey>) previous) {
                            previousIds.add(key.getId());
                        }
                        // Restore the listeners that were already notified, newest first.
                        Iterator iterator = new ReversedView(notified).iterator();
                        while (true) {
                            ReversedIterator reversed = (ReversedIterator) iterator;
                            if (!((ListIterator) reversed.delegate).hasPrevious()) {
                                break;
                            }
                            CameraListListener listener = (CameraListListener) ((ListIterator) reversed.delegate).previous();
                            try {
                                // A listener that fails during rollback is logged and skipped, so
                                // the rest are still restored.
                                listener.onCamerasUpdated(previousIds);
                            } catch (Exception e1) {
                                Modifiers.error("CameraPresencePrvdr", "Failed to rollback listener: " + listener, e1);
                            }
                        }
                        // Every removed camera is re-registered and every added one unregistered,
                        // however far the forward pass got before failing.
                        for (CameraKey key : (Set<CameraKey>) removed) {
                            current.registerCamera(key.getId());
                        }
                        for (CameraKey key : (Set<CameraKey>) added) {
                            current.unregisterCamera(key.getId());
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns an already completed true result when getLoadState returns 1. Otherwise it returns a
     * result that starts as false, and a callback holding that result and this holder is
     * registered with the loader.
     */
    public LoadResult whenLoaded() {
        EmojiLoader loader = EmojiLoader.getInstance();
        if (loader.getLoadState() == 1) {
            return new ImmediateResult(true);
        }
        SettableResult result = Results.create(Boolean.FALSE);
        loader.registerCallback(new LoadCallback(result, this));
        return result;
    }

    /**
     * Shrinks the size by the left and right insets and the top and bottom insets, then moves the
     * canvas by the left and top insets. For example, a 100x50 area inset by 10, 5, 10, 5 becomes
     * 80x40 with the origin moved by (10, 5).
     */
    public void inset(float f, float f1, float f2, float f3) {
        CanvasDrawContext state = (CanvasDrawContext) this.value;
        DrawCanvas canvas = state.getCanvas();
        float width = Float.intBitsToFloat((int) (state.getSize() >> 32)) - (f2 + f);
        float height = Float.intBitsToFloat((int) (state.getSize() & 0xffffffffL)) - (f3 + f1);
        long widthBits = Float.floatToRawIntBits(width);
        // Packs width into the high 32 bits and height into the low 32 bits, the same layout the
        // size was read from.
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            Failures.fail("Width and height must be greater than or equal to zero");
        }
        state.setSize(size);
        canvas.translate(f, f1);
    }

    /**
     * Returns null when the font cannot be loaded. A font without variation settings is returned
     * as loaded.
     */
    public Typeface resolveTypeface(FontSpec font) {
        Context context = (Context) this.value;
        boolean isFontSpec = font instanceof FontSpec;
        Typeface typeface = null;
        if (isFontSpec) {
            Typeface loaded = TypefaceLoader.load(font, context);
            List settings = font.variations.settings;
            ThreadLocal threadPaint = PaintCache.THREAD_PAINT;
            if (loaded != null) {
                if (settings.isEmpty()) {
                    typeface = loaded;
                } else {
                    ThreadLocal paints = PaintCache.THREAD_PAINT;
                    // One Paint per thread is created on first use and reused afterward. Its
                    // variation settings are reset so a previous call's settings do not carry
                    // over.
                    Paint paint = (Paint) paints.get();
                    if (paint == null) {
                        paint = new Paint();
                        paints.set(paint);
                    }
                    paint.setFontVariationSettings(null);
                    paint.setTypeface(loaded);
                    ScreenDensity density = ParseVersion.density(context);
                    int fontWeightAdjustment;
                    // Configuration.fontWeightAdjustment exists from API 31, and Integer.MAX_VALUE
                    // marks it as undefined, so both cases count as no adjustment.
                    if (Build.VERSION.SDK_INT >= 31
                            && context.getResources().getConfiguration().fontWeightAdjustment != Integer.MAX_VALUE) {
                        fontWeightAdjustment = context.getResources().getConfiguration().fontWeightAdjustment;
                    } else {
                        fontWeightAdjustment = 0;
                    }
                    String s;
                    if (fontWeightAdjustment == 0) {
                        s = TextJoin.join(settings, null, new SettingFormatter(density, (byte) 17), 31);
                    } else {
                        if (settings.size() > 0) {
                            settings.get(0).getClass();
                            FontErrors.unsupported();
                            return typeface;
                        }
                        // Apply the system font weight adjustment as a 'wght' variation.
                        float weight = RangesKt.coerceIn(fontWeightAdjustment + 400.0F, 1.0F, 1000.0F);
                        s = String.valueOf(!settings.isEmpty() ? "," : "") + "'wght' " + weight;
                    }
                    paint.setFontVariationSettings(s);
                    // The result is the typeface the paint holds after the variation string has
                    // been applied to it.
                    typeface = paint.getTypeface();
                }
            }
        }
        return typeface;
    }

    public void translate(float f, float f1) {
        ((CanvasDrawContext) this.value).getCanvas().translate(f, f1);
    }

    /**
     * Writes a length-delimited field: the tag with wire type 2, the body size as a varint, then
     * the body. Because the size comes before the body, a reader can skip the field. The schema
     * writes the body back through this holder, which must wrap a ByteOutput.
     */
    public void writeMessageField(int i, Object obj, MessageSchema schema) {
        ProtoMessage message = (ProtoMessage) obj;
        ByteOutput output = (ByteOutput) this.value;
        // Length-delimited field: tag, size, then the message body.
        output.writeTag(i, 2);
        output.writeVarint(message.serializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * This accessor and the other ContentInfo methods below require value to be a ContentInfo, as
     * built by the tag-17 constructor.
     */
    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    /**
     * The getClass call rejects a null error. After that, errors are acted on only while the
     * tracker is started, and a refresh runs only if a refresher is set.
     */
    @Override
    public void onError(Throwable e) {
        e.getClass();
        CameraPresenceTracker tracker = (CameraPresenceTracker) this.value;
        if (tracker.started.get()) {
            Modifiers.error("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", e);
            RefreshTrigger refresher = tracker.refresher;
            if (refresher != null) {
                refresher.trigger();
            }
        }
    }

    @Override
    public ExecutionContext getExecutionContext() {
        return (ExecutionContext) this.value;
    }

    /**
     * Tag 17 wraps the ContentInfo text in ContentInfoCompat{...}, and tag 22 defers to the node
     * set. Every other tag falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.tag) {
            case 17:
                StringBuilder sb = new StringBuilder();
                sb.append("ContentInfoCompat{");
                sb.append((ContentInfo) this.value);
                sb.append("}");
                return sb.toString();
            case 22:
                return ((NodeTreeSet) this.value).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    /**
     * Returns the stored ContentInfo object itself rather than a copy.
     */
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }
}
