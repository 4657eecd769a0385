// Told when a target changes.
package unnamed;

public interface Listener {
    void onChanged(Object target);
}
