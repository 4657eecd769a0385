// Stand-in for CameraX's check that may veto an update that removes cameras.
package unnamed;

import java.util.Set;

public interface RemovalPolicy {
    boolean rejects(Object snapshot, Set removed);
}
