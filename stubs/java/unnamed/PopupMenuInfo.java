// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: the menu one popup shows.
package unnamed;

public final class PopupMenuInfo {
    public final MenuModel menu;

    public PopupMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
