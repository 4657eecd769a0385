// Stand-in for foundation's spacedBy arrangement (obfuscated name).
package unnamed;

public final class fn extends cn {
    public final float space;

    public fn(float space, Assertions alignment) {
        this.space = space;
    }
}
