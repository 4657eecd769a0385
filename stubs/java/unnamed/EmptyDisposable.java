// Stand-in for Compose's DisposableEffectResult with nothing to undo.
package unnamed;

public final class EmptyDisposable {
    public final byte kind;
    public EmptyDisposable(byte kind) {
        this.kind = kind;
    }
}
