// Stand-in for a library target that takes a value (A).
package unnamed;

public interface pk0 {
    void A(Object value);
}
