// Stand-in for the unidentified library context that ForwardingDispatcher tags.
package unnamed;

public final class DispatchContext {
    public Object tag;

    public void attach(Object tag) {
        this.tag = tag;
    }
}
