// Stand-in for Compose's DisposableEffectResult over one value; kind says which effect.
package unnamed;

public final class SingleDisposable {
    public final Object value;
    public final byte kind;
    public SingleDisposable(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
