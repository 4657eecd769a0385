// kotlinx.coroutines' SendChannel; b is trySend.
package unnamed;

public interface yk3 {
    Object b(Object element);
}
