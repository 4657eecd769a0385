// Stand-in for Compose text's selection Handle.
package unnamed;

public enum HandleKind {
    CURSOR,
    SELECTION_START,
    SELECTION_END
}
