package unnamed;

import kotlin.text.CharsKt;

/** Character tests of the Kotlin standard library under their shipped name. */
public final class CharCheck {
    private CharCheck() {
    }

    /** Kotlin's checkRadix: a radix from 2 to 36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** Compose's requireLayoutNode. */
    public static LayoutNodeInfo node(ModifierNode node) {
        if (node.layoutNode == null) {
            throw new IllegalStateException("node is not attached to a layout node");
        }
        return node.layoutNode;
    }

    /** Compose's requireCoordinator: the stand-in's layout node measures for every kind. */
    public static LayoutNodeInfo child(ModifierNode node, int kind) {
        return node(node);
    }
}
