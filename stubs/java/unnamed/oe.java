// Stand-in for a one-argument library callback; g is invoke.
package unnamed;

public interface oe {
    Object g(Object value);
}
