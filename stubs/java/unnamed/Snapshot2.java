// Stand-in for Compose's TextLayoutResult as the text field keeps it.
package unnamed;

public final class Snapshot2 {
    public final TextState textState;

    public Snapshot2(TextState textState) {
        this.textState = textState;
    }
}
