// Stand-in for Compose UI's semantics Role (obfuscated name).
package unnamed;

public final class gv3 {
    public final int value;

    public gv3(int value) {
        this.value = value;
    }
}
