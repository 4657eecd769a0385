// Stand-in for the Compose base class EmptyTextSpec extends.
package unnamed;

public abstract class TextSpecBase {
}
