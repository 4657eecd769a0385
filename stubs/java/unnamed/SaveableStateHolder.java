// Stand-in for Compose's SaveableStateHolder: its table of per-key counters (a().b).
package unnamed;

public final class SaveableStateHolder {
    private final StateTable table = new StateTable();
    public StateTable a() {
        return table;
    }
}
