// Stand-in for Compose's TextLayoutResultProxy.
package unnamed;

public final class LayoutInfo {
}
