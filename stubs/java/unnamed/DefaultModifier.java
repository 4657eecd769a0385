// Stand-in for Compose UI's ContentScale.Fit.
package unnamed;

public final class DefaultModifier extends ModifierSpec {
}
