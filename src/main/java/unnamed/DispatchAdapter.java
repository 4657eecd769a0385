/*
 * Attaches the tag to the dispatch context, then forwards the block and flag unchanged to the
 * target.
 */
package unnamed;

public final class DispatchAdapter extends ForwardingDispatcher {
    @Override
    public final void dispatch(DispatchContext context, Runnable block, boolean direct) {
        context.attach(tag);
        target.forward(context, block, direct);
    }
}
