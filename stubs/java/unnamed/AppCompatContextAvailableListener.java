// Stand-in for appcompat's context-available listener that sets up its delegate.
package unnamed;

public final class AppCompatContextAvailableListener {
    public final AppCompatActivity activity;

    public AppCompatContextAvailableListener(AppCompatActivity activity) {
        this.activity = activity;
    }
}
