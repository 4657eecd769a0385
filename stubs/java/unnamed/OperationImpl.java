// Stand-in for WorkManager's OperationImpl: an operation's state as live data and its result as a future.
package unnamed;

public final class OperationImpl {
    public static final Object IN_PROGRESS = new Object();
    public static final Object SUCCESS = new Object();

    public final ValueHolder state;
    public final ResultState result;

    public OperationImpl(ValueHolder state, ResultState result) {
        this.state = state;
        this.result = result;
    }
}
