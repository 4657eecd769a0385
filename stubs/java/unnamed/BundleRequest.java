// Stand-in for a camera-pipe bundle's request: its id, completed with a result.
package unnamed;

public final class BundleRequest {
    public final String id;
    public Object result;
    public boolean completed;
    public BundleRequest(String id) {
        this.id = id;
    }
    public void complete(Object result) {
        this.result = result;
        completed = true;
    }
}
