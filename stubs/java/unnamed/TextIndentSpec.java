// Stand-in for Compose text's TextIndent.
package unnamed;

public final class TextIndentSpec {
}
