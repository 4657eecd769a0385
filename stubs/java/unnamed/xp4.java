// Stand-in for a library closeable.
package unnamed;

public interface xp4 {
    void close();
}
