// Stand-in for Compose's DisposableEffectResult over two values; kind says which effect.
package unnamed;

public final class PairDisposable {
    public final Object first;
    public final Object second;
    public final byte kind;
    public PairDisposable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
