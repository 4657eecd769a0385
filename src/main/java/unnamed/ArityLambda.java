package unnamed;

/** Kotlin's Lambda base class (a function of a given arity) under a renamed name. */
public abstract class ArityLambda extends kotlin.jvm.internal.Lambda {
    public ArityLambda(int arity) {
        super(arity);
    }
}
