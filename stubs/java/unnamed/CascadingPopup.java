// Stand-in for appcompat's CascadingMenuPopup: set while a menu closes at once, without animation.
package unnamed;

public final class CascadingPopup {
    public boolean closeImmediately;
}
