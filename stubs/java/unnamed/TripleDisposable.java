// Stand-in for Compose's DisposableEffectResult over three values; kind says which effect.
package unnamed;

public final class TripleDisposable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;
    public TripleDisposable(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
