// Stand-in for the Compose node a value is handed to for a target (F).
package unnamed;

public interface ValueSink {
    void F(xw3 value, Object target);
}
