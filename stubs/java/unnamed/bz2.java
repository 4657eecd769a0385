// Stand-in for a library listener told of a value (a).
package unnamed;

public interface bz2 {
    void a(Object value);
}
