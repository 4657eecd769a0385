// Kotlin's list builder (buildList) under its obfuscated name.
package unnamed;

import java.util.ArrayList;
public final class bn2 extends ArrayList<Object> {
}
