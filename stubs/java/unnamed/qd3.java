// Stand-in for a library key object; f0 is its fixed instance.
package unnamed;

public final class qd3 {
    public static final qd3 f0 = new qd3();
}
