package unnamed;

import android.view.MenuItem;

/**
 * Callbacks that get the MenuManager together with the clicked or changed item.
 */
public interface MenuActionListener {
    void onMenuItemClick(MenuManager manager, MenuItem item);

    void onItemChanged(MenuManager manager, MenuEntry item);
}
