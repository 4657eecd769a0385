// Stand-in for the lifecycle-compose effect target: the state it saw (W), a runs its effect.
package unnamed;

public abstract class ij0 {
    public kl2 W;
    public abstract void a();
}
