/*
 * Abstract ServiceConnection base whose only member is a prefixed log tag.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class WorkManagerConnection implements ServiceConnection {
    public static final String TAG = LogTags.tagWithPrefix("RemoteWMgr.Connection");
}
