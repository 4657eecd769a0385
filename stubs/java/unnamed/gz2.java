// Stand-in for Compose's MutableState: a value read and written.
package unnamed;

public interface gz2 extends kf4 {
    void setValue(Object value);
}
