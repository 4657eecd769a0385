// Kotlin's Ref.BooleanRef under its obfuscated name: a boolean a lambda can write.
package unnamed;

public final class sq3 {
    public boolean V;
}
