// Stand-in for a camera-pipe request bundle: its request and aliases.
package unnamed;

import java.util.List;

public final class Bundle3 {
    public final BundleRequest request;
    public final List aliases;
    public Bundle3(BundleRequest request, List aliases) {
        this.request = request;
        this.aliases = aliases;
    }
}
