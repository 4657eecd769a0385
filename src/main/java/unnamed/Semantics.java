package unnamed;

import kotlin.jvm.functions.Function1;

/** Semantics blocks (kind 8: the expandable header's state description); the stand-in node tree keeps no semantics, so the block sets nothing. */
public final class Semantics implements Function1 {
    public final String description;
    public final byte kind;

    public Semantics(String description, byte kind) {
        this.description = description;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return UnitResult.INSTANCE;
    }
}
