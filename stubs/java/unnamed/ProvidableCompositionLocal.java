// Stand-in for the runtime's ProvidableCompositionLocal: a local whose value comes from the composer.
package unnamed;

public abstract class ProvidableCompositionLocal {
    public abstract Object current(Composer composer);
}
