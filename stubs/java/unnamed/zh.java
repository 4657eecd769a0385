// Stand-in for appcompat's context-available listener that sets up its delegate.
package unnamed;

public final class zh {
    public final AppCompatActivity activity;

    public zh(AppCompatActivity activity) {
        this.activity = activity;
    }
}
