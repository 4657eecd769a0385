// Stand-in for Compose text's TextMotion.
package unnamed;

public final class TextMotionSpec {
}
