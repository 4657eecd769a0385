// Stand-in for the unidentified library dispatcher that tags a context and forwards to a target.
package unnamed;

public abstract class ForwardingDispatcher {
    public Object tag;
    public ForwardingDispatcher target;

    public abstract void dispatch(DispatchContext context, Runnable block, boolean direct);

    public void forward(DispatchContext context, Runnable block, boolean direct) {
        dispatch(context, block, direct);
    }
}
