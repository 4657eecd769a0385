/*
 * Supplies a value chosen by a byte code that is fixed at construction. Each invoke switches on
 * the code and returns a fresh object, a shared singleton, UnitResult or null. For some codes it
 * throws IllegalStateException instead of returning. Any code without a case returns null.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.os.Build;

import app.jalvevex.core.NativeCore;
import app.jalvevex.domain.CoreSource;
import app.jalvevex.domain.LogLevel;

import java.lang.annotation.Annotation;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class LocalValueResolver implements Function0 {
    /**
     * Read as a signed byte, so negative codes and codes above 28 all fall to the default branch.
     */
    public final byte code;

    public LocalValueResolver(Registry registry, byte code) {
        this.code = code;
    }

    public LocalValueResolver(byte b) {
        this.code = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object invoke;
        UnitResult unitResult = UnitResult.INSTANCE;
        // Constructor and factory cases build a new object on every call, while the INSTANCE and
        // DEFAULT cases return the same shared object each time.
        switch (this.code) {
            case 0:
                invoke = new SizeValue(48.0f);
                return invoke;
            case 1:
                invoke = unitResult;
                return invoke;
            case 2:
                invoke = unitResult;
                return invoke;
            case 3:
                invoke = DefaultEntry.INSTANCE;
                return invoke;
            case 4:
                invoke = DefaultOption.INSTANCE;
                return invoke;
            case 5:
                invoke = DefaultMode.INSTANCE;
                return invoke;
            case 6:
                invoke = DefaultPolicy.INSTANCE;
                return invoke;
            case 7:
                invoke = DefaultHandler.INSTANCE;
                return invoke;
            case 8:
                // Returns a Boolean that is true only when the device brand string equals "google"
                // exactly, with case counting.
                invoke = Build.BRAND.equals("google");
                return invoke;
            case 9:
                invoke = new IntValueHolder(3);
                return invoke;
            case 10:
                invoke = new IntPairState(0, 0);
                return invoke;
            case 11:
                // Builds a serializer over all CoreSource constants on each call.
                invoke = new EnumSerializer("app.jalvevex.domain.CoreSource", CoreSource.values());
                return invoke;
            case 12:
                invoke = null;
                return invoke;
            case 13:
                // Throws instead of returning a default, so reading this value without one
                // provided fails at once.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 14:
                throw new IllegalStateException(("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay. AnimatedContentScope in OverlayScenes are no-op.").toString());
            case 15:
                TokenSet tokens = TokenDefaults.tokens;
                invoke = TokenValues.DEFAULT_VALUE;
                return invoke;
            case 16:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 17:
                // Pairs each LogLevel constant with the lowercase name at the same position, so
                // this array's order must follow LogLevel.values(). No annotations are attached to
                // any constant.
                invoke = EnumsKt.createMarkedEnumSerializer("app.jalvevex.domain.LogLevel", LogLevel.values(), new String[]{"none", "error", "warning", "info", "debug"}, new Annotation[][]{null, null, null, null, null});
                return invoke;
            case 18:
                invoke = FallbackValues.DEFAULT;
                return invoke;
            case 19:
                // Returns a new random UUID on each call.
                invoke = UUID.randomUUID();
                return invoke;
            case 20:
                invoke = StateFactory.create(null);
                return invoke;
            case 21:
                invoke = StateFactory.create(null);
                return invoke;
            case 22:
                // Computed again on every call; this class keeps no cached result.
                invoke = NativeCore.computePlatformAbi();
                return invoke;
            case 23:
                invoke = unitResult;
                return invoke;
            case 24:
                invoke = unitResult;
                return invoke;
            case 25:
                invoke = unitResult;
                return invoke;
            case 26:
                // The scope is cancelled before it is returned, so any coroutine launched in it is
                // cancelled at once.
                CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
                CoroutineScopeKt.cancel(appScope, null);
                invoke = appScope;
                return invoke;
            case 27:
                invoke = new EntryStore();
                return invoke;
            case 28:
                // Wraps a new PathMeasure on each call, so callers never share measuring state.
                invoke = new PathMeasureAdapter(new PathMeasure());
                return invoke;
            default:
                invoke = null;
                return invoke;
        }
    }
}
