// Stand-in for CameraX's Threads.checkMainThread under its obfuscated name; the stand-in checks nothing.
package unnamed;

public final class j42 {
    public static void i() {
    }
}
