// Stand-in for appcompat's MenuItemImpl: a menu item, enabled or not, with or without a submenu.
package unnamed;

public class MenuEntry {
    public boolean enabled = true;
    public MenuModel subMenu;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
