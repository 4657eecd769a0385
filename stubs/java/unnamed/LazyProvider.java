// Stand-in for javax.inject's Provider: gives a value on demand.
package unnamed;

public interface LazyProvider {
    Object get();
}
