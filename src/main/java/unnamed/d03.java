// Library helpers R8 merged under one name: Throwable.addSuppressed (c) and the radio button's size in dp (x).
package unnamed;

public final class d03 {
    public static final float x = 24.0F;
    public static void c(Throwable target, Throwable suppressed) {
        if (target != suppressed) target.addSuppressed(suppressed);
    }
}
