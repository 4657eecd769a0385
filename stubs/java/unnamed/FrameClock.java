// Stand-in for Compose's Android UI dispatcher: runs blocks on the main Handler; clock holds its Choreographer.
package unnamed;

import android.os.Handler;
import android.view.Choreographer;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class FrameClock extends CoroutineDispatcher {
    /** The frame clock element, keyed by its own class. */
    public static final class Element extends AbstractCoroutineContextElement {
        public static final CoroutineContext.Key<Element> KEY = new CoroutineContext.Key<Element>() {};
        public final ChoreographerHolder holder;

        Element(Choreographer choreographer) {
            super(KEY);
            this.holder = new ChoreographerHolder(choreographer);
        }
    }

    public final Handler handler;
    public final Element clock;

    public FrameClock(Choreographer choreographer, Handler handler) {
        this.handler = handler;
        this.clock = new Element(choreographer);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
