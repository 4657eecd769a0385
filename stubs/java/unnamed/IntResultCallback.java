// Stand-in for the unidentified library callback that ResultDispatcher posts an int result to.
package unnamed;

public interface IntResultCallback {
    void onResult(int result);

    void onError(int error);
}
