/*
 * Records each composed node's type, text, test tag and handlers so the tree can be searched and
 * clicked, whereas Compose's real layout node measures, places and draws, none of which happens
 * here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for Compose UI's layout node: one node of the tree a composition records. */
public final class UiNode {
    public final String type;
    public final List<UiNode> children = new ArrayList<>();
    public String text;
    public String testTag;
    public boolean enabled = true;
    public Boolean checked;
    public Function0 onClick;
    public Function1 onToggle;
    public Function1 onTextChange;

    public UiNode(String type) {
        this.type = type;
    }

    final void modifier(Modifier modifier) {
        for (Modifier m = modifier; m != null; m = m.outer) {
            if (m.onClick != null && onClick == null) onClick = m.onClick;
            if (m.testTag != null && testTag == null) testTag = m.testTag;
        }
    }

    /** Every text under this node, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(this, out);
        return out;
    }

    private static void collect(UiNode node, List<String> out) {
        if (node.text != null) out.add(node.text);
        for (UiNode child : node.children) collect(child, out);
    }

    /** The innermost clickable node (or the node with this tag) holding the text. */
    public UiNode find(String textOrTag) {
        for (UiNode child : children) {
            UiNode found = child.find(textOrTag);
            if (found != null) return found;
        }
        if (textOrTag.equals(testTag)) return this;
        return (onClick != null || onToggle != null || onTextChange != null) && texts().contains(textOrTag) ? this : null;
    }

    public void click() {
        if (!enabled) throw new IllegalStateException(type + " is disabled");
        onClick.invoke();
    }

    @Override
    public String toString() {
        return type + (text != null ? " \"" + text + "\"" : "") + children;
    }
}
