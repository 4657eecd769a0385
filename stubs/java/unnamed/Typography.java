// Stand-in for Material's Typography: j title, l body small, m label.
package unnamed;

public final class Typography {
    public static final Typography DEFAULT = new Typography();
    public final vs4 j = vs4.DEFAULT, l = vs4.DEFAULT, m = vs4.DEFAULT;
}
