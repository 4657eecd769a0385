// Stand-in for the lifecycle-compose effect target: the state it saw (W), a runs its effect.
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class ij0 {
    public Lifecycle.State W;
    public abstract void a();
}
