// Stand-in for a Compose owner of state entries (j).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class pw4 {
    public final List j = new ArrayList();
}
