// Stand-in for an androidx.core constant that WindowInsetsDispatcher reads.
package unnamed;

public final class InsetsConstants {
    public static final int VALUE = 0;
}
