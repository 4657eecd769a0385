// A value a job reads.
package unnamed;

public interface Provider {
    Object get();
}
