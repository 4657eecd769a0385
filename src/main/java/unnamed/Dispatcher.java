/*
 * Abstract coroutine dispatcher that sits in a coroutine context under
 * ContinuationInterceptor.Key. By default dispatch hands each block to Dispatchers.getDefault(),
 * and dispatchYield goes through dispatch, so a subclass that overrides dispatch changes both. get
 * and minusKey find this element by the plain interceptor key, or by a DispatcherKey that is this
 * element's key or wraps it, where the key's handler makes the final choice. limitedParallelism
 * validates its argument and wraps this dispatcher in a LimitedDispatcher.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Base class for dispatchers. Each instance is stored in a coroutine context under
 * ContinuationInterceptor.Key.
 */
public abstract class Dispatcher extends ContextElementBase implements ContextElement {
    /**
     * Wraps ContinuationInterceptor.Key, so get and minusKey accept this key through its inner key as well
     * as directly.
     */
    public static final DispatcherKey Key = new DispatcherKey(ContinuationInterceptor.Key, new TaggedFunction((byte) 21));

    public Dispatcher() {
        super(ContinuationInterceptor.Key);
    }

    /**
     * Each getClass call acts only as a null check, so a null context or runnable throws
     * NullPointerException before any work is handed to the default dispatcher.
     */
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        coroutineContext.getClass();
        runnable.getClass();
        Dispatchers.getDefault().dispatch(coroutineContext, runnable);
    }

    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    @Override
    public final ContextElement get(CoroutineContext.Key key) {
        key.getClass();
        // A plain key matches only ContinuationInterceptor.Key.
        if (!(key instanceof DispatcherKey)) {
            if (ContinuationInterceptor.Key != key) {
                return null;
            }
            return this;
        }
        DispatcherKey dispatcherKey = (DispatcherKey) key;
        // A DispatcherKey matches when it is this element's own key or when its inner key is that
        // key. Any other DispatcherKey finds nothing.
        if (this.key != dispatcherKey && dispatcherKey.inner != this.key) {
            return null;
        }
        // The handler receives this dispatcher and may return null, so a matching key can still
        // yield no element.
        return (ContextElement) dispatcherKey.handler.invoke(this);
    }

    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // False only for UnconfinedDispatcher instances. Every other dispatcher, including
        // subclasses that do not override this method, asks for a dispatch.
        return !(this instanceof UnconfinedDispatcher);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        if (!(key instanceof DispatcherKey)) {
            // Removing by the interceptor key leaves an empty context. Any other plain key leaves
            // this element in place.
            return ContinuationInterceptor.Key == key ? EmptyCoroutineContext.INSTANCE : this;
        }
        DispatcherKey dispatcherKey = (DispatcherKey) key;
        if (this.key == dispatcherKey || dispatcherKey.inner == this.key) {
            // For a matching DispatcherKey, the element is removed only if the handler returns
            // non-null, which keeps minusKey consistent with get.
            return (ContextElement) dispatcherKey.handler.invoke(this) != null ? EmptyCoroutineContext.INSTANCE : this;
        }
        return this;
    }

    public Dispatcher limitedParallelism(int parallelism) {
        // The parallelism value is checked before the wrapper is built, so a rejected value
        // creates no LimitedDispatcher.
        Checks.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

    @Override
    public String toString() {
        // Produces the simple class name, '@', and the identity hash in hex, for example
        // "MyDispatcher@1b6d3586".
        StringBuilder builder = new StringBuilder(getClass().getSimpleName()).append('@');
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        return builder.toString();
    }
}
