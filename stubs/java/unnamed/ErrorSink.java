// Stand-in for a library error listener.
package unnamed;

public interface ErrorSink {
    void onError(Throwable error);
}
