// Stand-in for a Compose float state read by its value.
package unnamed;

public interface FloatState {
    float value();
}
