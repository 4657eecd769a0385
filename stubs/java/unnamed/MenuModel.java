// Stand-in for appcompat's MenuBuilder, the menu a menu callback is handed.
package unnamed;

public class MenuModel {
    public boolean open = true;

    /** Closes the menu; the stand-in shows no menu, so only its open flag changes. */
    public void close(boolean allMenusAreClosing) {
        open = false;
    }

    /** Runs an enabled item's action; the stand-in menu has no item actions to run. */
    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        return item.isEnabled();
    }

    /** The outermost menu: this one, or a submenu's parent's root. */
    public MenuModel getRootMenu() {
        return this;
    }
}
