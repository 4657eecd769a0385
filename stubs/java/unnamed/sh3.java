// Stand-in for the holder of pointerInteropFilter's touch handler.
package unnamed;

public interface sh3 {
    oe f();
}
