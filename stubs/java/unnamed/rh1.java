// Stand-in for Compose's DrawStyle; a is Fill.
package unnamed;

public class rh1 {
    public static final rh1 a = new rh1();
}
