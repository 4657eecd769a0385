// Stand-in for Material's Typography (obfuscated name): j title, l body small, m label.
package unnamed;

public final class ty4 {
    public static final ty4 DEFAULT = new ty4();
    public final vs4 j = vs4.DEFAULT, l = vs4.DEFAULT, m = vs4.DEFAULT;
}
