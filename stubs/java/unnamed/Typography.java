// Stand-in for Material's Typography: j title, l body small, m label.
package unnamed;

public final class Typography {
    public static final Typography DEFAULT = new Typography();
    public final TextStyle j = TextStyle.DEFAULT, l = TextStyle.DEFAULT, m = TextStyle.DEFAULT;
}
