// Stand-in for a saved-state restorer: g restores the bundle into a target.
package unnamed;

import android.os.Bundle;

public final class sy3 {
    public final Bundle bundle;
    public final py3 config;
    public sy3(Bundle bundle, py3 config) {
        this.bundle = bundle;
        this.config = config;
    }
    public Object g(v13 target) {
        return bundle;
    }
}
