// Stand-in for Compose's DrawStyle; a is Fill.
package unnamed;

public class DrawStyle {
    public static final DrawStyle a = new DrawStyle();
}
