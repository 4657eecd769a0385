// Stand-in for a library key object; f0 is its fixed instance. Composer.Empty (EmptyValue) is one too, as Composers.EMPTY.
package unnamed;

public class qd3 {
    public static final qd3 f0 = new qd3();
}
