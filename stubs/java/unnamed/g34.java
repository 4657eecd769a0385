// Stand-in for a Compose effect target that takes a runner (F).
package unnamed;

public abstract class g34 implements uj0 {
    public abstract void F(nd4 runner);
}
