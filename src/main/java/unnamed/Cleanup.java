// Something released when its holder's job ends.
package unnamed;

public interface Cleanup {
    void release();
}
