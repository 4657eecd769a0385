// Kotlin's NoSuchElementException for an empty collection under its obfuscated name.
package unnamed;

import java.util.NoSuchElementException;
public final class ne1 {
    public static void b() {
        throw new NoSuchElementException("Collection is empty.");
    }
}
