// Stand-in for a Compose wrapper around a runner function.
package unnamed;

public final class nd4 {
    public final hq1 runner;
    public nd4(hq1 runner) {
        this.runner = runner;
    }
}
