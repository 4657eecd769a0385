// kotlinx.coroutines' CancellableContinuation under its obfuscated name: m0 resumes with an error, Z with a value.
package unnamed;

public interface dh0 {
    void m0(Throwable error);
    void Z(Object value);
}
