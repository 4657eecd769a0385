// Stand-in for CameraX's Threads.checkMainThread; the stand-in checks nothing.
package unnamed;

public final class Threads {
    public static void i() {
    }
}
