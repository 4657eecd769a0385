// Stand-in for appcompat's saved-state provider of its delegate, which saves nothing on this host.
package unnamed;

public final class AppCompatSavedStateProvider {
    public final AppCompatActivity activity;

    public AppCompatSavedStateProvider(AppCompatActivity activity) {
        this.activity = activity;
    }
}
