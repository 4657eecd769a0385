/*
 * Wraps a provider so its value is created at most once and then shared, using double-checked
 * locking on volatile fields. provider() sets the sentinel meaning "not yet created"; get()
 * returns the stored value without locking once it is set and otherwise creates it under the lock.
 */
package unnamed;

import javax.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider delegate;

    public static Provider provider(Provider delegate) {
        // Wrapping an already wrapped provider returns it unchanged, so repeated wrapping adds no
        // layers.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
        doubleCheckProvider.instance = UNINITIALIZED;
        doubleCheckProvider.delegate = delegate;
        return doubleCheckProvider;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object obj = UNINITIALIZED;
        if (result == obj) {
            synchronized (this) {
                result = this.instance;
                if (result == obj) {
                    result = this.delegate.get();
                    // If delegate.get() re-entered this get() on the same thread (synchronized is
                    // reentrant) and stored a value, a different second result throws; the
                    // identical object is accepted.
                    Object currentInstance = this.instance;
                    if (currentInstance != obj && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Releases the reference to the delegate; later calls never reach it because
                    // instance no longer holds the sentinel.
                    this.delegate = null;
                }
            }
        }
        return result;
    }

}
