// A session's resource, closed when the session ends.
package unnamed;

public interface Resource {
    void close();
}
