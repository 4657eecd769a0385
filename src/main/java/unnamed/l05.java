// Kotlin's Unit under its obfuscated name: the value a lambda returns when it returns nothing.
package unnamed;

public final class l05 {
    public static final l05 a = new l05();
}
