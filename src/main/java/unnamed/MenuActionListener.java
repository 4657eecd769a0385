/*
 * Callbacks for menu item clicks and item changes, each receiving the menu model.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemClick(MenuModel manager, MenuItem item);

    void onItemChanged(MenuModel manager, MenuEntry item);
}
