// Stand-in for appcompat's SubMenuBuilder: a submenu, its parent menu and the item it hangs from.
package unnamed;

public class SubMenuModel extends MenuModel {
    public final MenuModel parent;
    public final MenuEntry anchorItem;

    public SubMenuModel(MenuModel parent, MenuEntry anchorItem) {
        this.parent = parent;
        this.anchorItem = anchorItem;
    }

    @Override
    public MenuModel getRootMenu() {
        return parent.getRootMenu();
    }
}
