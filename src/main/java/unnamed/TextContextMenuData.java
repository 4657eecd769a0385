/*
 * An immutable wrapper around a list of context-menu components, with a shared empty instance and
 * a toString that prints the components on tab-indented lines.
 */
package unnamed;

import java.util.List;

public final class TextContextMenuData {

    public static final TextContextMenuData empty = new TextContextMenuData(EmptyList.INSTANCE);

    public final List components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        return StringUtil.surround("TextContextMenuData(components=", Collections2.joinToString(this.components, "\n\t", null, null, null, 56), ")");
    }
}
