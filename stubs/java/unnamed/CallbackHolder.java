// Stand-in for Play services' holder of a connection callback.
package unnamed;

public final class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
