// Stand-in for Compose UI's SolidColor (obfuscated name).
package unnamed;

public final class ud4 {
    public final long color;

    public ud4(long color) {
        this.color = color;
    }
}
