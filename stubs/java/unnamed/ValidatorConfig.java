// Stand-in for Firebase installations' clock that TokenValidator is built with.
package unnamed;

public final class ValidatorConfig {
}
