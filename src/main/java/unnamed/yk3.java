// kotlinx.coroutines' SendChannel under its obfuscated name; b is trySend.
package unnamed;

public interface yk3 {
    Object b(Object element);
}
