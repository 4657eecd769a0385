package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class PageLoadCallback extends MetadataRepoLoaderCallback {
    public final LoaderSession host;

    public PageLoadCallback(LoaderSession session) {
        this.host = session;
    }

    @Override
    public final void onError(Throwable th) {
        this.host.owner.fail(th);
    }

    @Override
    public final void onSourceAttached(SourceHandle source) {
        LoaderSession session = this.host;
        session.source = source;
        // The failure state is rebuilt on every attach. On API 34 and above it is created with
        // IntArraySets.emptySet(); below that it uses LegacyFactory.create().
        session.failureState = new EmojiProcessor(session.source, session.owner.config, session.owner.callbacks, Build.VERSION.SDK_INT >= 34 ? IntArraySets.emptySet() : LegacyFactory.create());
        LoaderOwner owner = session.owner;
        ArrayList list = new ArrayList<>();
        // Mark the owner ready and take over the queued entries under the write lock.
        ((ReadWriteLock) owner.lock).writeLock().lock();
        try {
            owner.state = 1;
            list.addAll(owner.pending);
            owner.pending.clear();
        } finally {
            ((ReadWriteLock) owner.lock).writeLock().unlock();
        }
        // The post happens after the write lock is released. It takes the drained copy, so entries
        // queued after the lock was released are not in this dispatch.
        owner.handler.post(new DispatchTask(list, owner.state, null));
    }
}
