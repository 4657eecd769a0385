// Stand-in for appcompat's saved-state provider of its delegate, which saves nothing on this host.
package unnamed;

public final class yh {
    public final AppCompatActivity activity;

    public yh(AppCompatActivity activity) {
        this.activity = activity;
    }
}
