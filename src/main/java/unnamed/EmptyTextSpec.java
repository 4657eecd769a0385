/*
 * A text spec subtype that adds no members.
 */
package unnamed;

public final class EmptyTextSpec extends TextSpecBase {
}
