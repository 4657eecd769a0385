// Stand-in for a library value class made from an int (SharedDefaults.DEFAULT); no app job reads it.
package unnamed;

public final class SharedValue {
    public final int value;

    public SharedValue(int value) {
        this.value = value;
    }
}
