// Stand-in for Compose's LocalSaveableStateRegistry: no saved state unless a host provides one.
package unnamed;

public final class LocalSaveableRegistry {
    public static final CompositionLocal KEY = new CompositionLocal(null);

    private LocalSaveableRegistry() {
    }
}
