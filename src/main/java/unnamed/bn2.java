// Kotlin's list builder under its obfuscated name: w is createListBuilder, s is build.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class bn2 extends ArrayList {
    public static bn2 w() {
        return new bn2();
    }
    public static List s(bn2 builder) {
        return Collections.unmodifiableList(builder);
    }
}
