// Stand-in for a CompositionLocal (obfuscated name) whose value comes from the composer.
package unnamed;

public abstract class u81 {
    public abstract Object current(Composer composer);
}
