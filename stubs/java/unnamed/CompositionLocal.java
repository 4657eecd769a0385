package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the Compose runtime's CompositionLocal: holds the value consume gives. */
public final class CompositionLocal {
    public final Object value;

    public CompositionLocal(Object value) {
        this.value = value;
    }

    /** A local whose default value the factory gives; kind 0 is a static local. */
    public CompositionLocal(Function0 defaultFactory, byte kind) {
        this(defaultFactory.invoke());
    }
}
