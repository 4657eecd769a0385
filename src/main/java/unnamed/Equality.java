/*
 * Holds five button-label lambdas as shared constants beside small equality and comparison
 * helpers. The four equality methods all give the same Objects.equals result, which is true when
 * both arguments are null.
 */
package unnamed;

import app.jalvevex.R;
import java.util.Objects;

/** Null-safe equality (Kotlin's Intrinsics.areEqual under its shipped names), merged with the home screen's button labels. */
public final class Equality {
    /**
     * Each constant is created once, when the class loads.
     */
    public static final ComposableLambda ICON_START = new ComposableLambda(new ButtonLabel(R.string.action_retry));
    public static final ComposableLambda ICON_END = new ComposableLambda(new ButtonLabel(R.string.action_import_core));
    public static final ComposableLambda TOGGLE_ON = new ComposableLambda(new ButtonLabel(R.string.action_connect));
    public static final ComposableLambda TOGGLE_OFF = new ComposableLambda(new ButtonLabel(R.string.action_disconnect));
    public static final ComposableLambda ICON_ONLY = new ComposableLambda(new ButtonLabel(R.string.action_setup_core));

    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean matches(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Gives a negative, zero or positive int as Long.compare does, so compareLongs(2, 5) is
     * negative.
     */
    public static int compareLongs(long a, long b) {
        return Long.compare(a, b);
    }

    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }
}
