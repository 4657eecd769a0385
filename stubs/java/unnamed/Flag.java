// Stand-in for Kotlin's Ref.BooleanRef as the key input uses it.
package unnamed;

public final class Flag {
    public boolean value;
}
