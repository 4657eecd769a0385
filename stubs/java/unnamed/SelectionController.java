package unnamed;

/** Stand-in for Compose foundation's selection manager. */
public class SelectionController {
    public boolean shown = true;

    public void dismiss(Object position) {
        shown = false;
    }
}
