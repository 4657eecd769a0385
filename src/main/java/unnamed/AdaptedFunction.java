package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;

/** Kotlin's AdaptedFunctionReference (a function reference) under a renamed name. */
public class AdaptedFunction extends AdaptedFunctionReference {
    public AdaptedFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public AdaptedFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
