// Stand-in for emoji2's InitCallback that completes a result: true once loaded, false on failure.
package unnamed;

public final class LoadCallback {
    private final SettableResult result;
    private final TaggedHolder holder;

    public LoadCallback(SettableResult result, TaggedHolder holder) {
        this.result = result;
        this.holder = holder;
    }

    public void onInitialized() {
        result.set(true);
    }

    public void onFailed(Throwable error) {
        result.set(false);
    }
}
