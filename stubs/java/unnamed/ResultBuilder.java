// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer: completes the future it was handed.
package unnamed;

public final class ResultBuilder {
    public CallbackList callbacks;
    public ResultState state;
    public Object type;

    public boolean set(Object value) {
        return state.complete(value);
    }

    public boolean setException(Throwable error) {
        return state.fail(error);
    }
}
