/*
 * Runnable that reads an int from a result source and passes it to a callback. Mode 0 reports the
 * value as a result; any other mode reports it as an error.
 */
package unnamed;

public final class ResultDispatcher implements Runnable {

    public final IntResultCallback callback;
    public final ResultSource source;
    public final byte mode;

    public ResultDispatcher(IntResultCallback callback, ResultReader reader, ResultSource source, byte mode) {
        this.mode = mode;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The read happens when run is called, not at construction, so it reflects the
                // source at that moment.
                int a = ResultReader.read(source);
                callback.onResult(a);
                break;
            default:
                int b = ResultReader.read(source);
                callback.onError(b);
                break;
        }
    }
}
