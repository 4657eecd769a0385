// Stand-in for appcompat's context-available listener that sets up its delegate.
package unnamed;

public final class zh {
    public final ai activity;

    public zh(ai activity) {
        this.activity = activity;
    }
}
