// Stand-in for Compose's Composer (obfuscated name): the composer's members under their shipped names, handing on to Composer.
package unnamed;

public abstract class xr1 {
    /** compositeKeyHash and inserting: this composer always inserts, as it builds the tree anew on each pass. */
    public long T;
    public boolean S = true;

    public abstract void startRestartGroup(int key);

    public abstract boolean changed(Object value);

    public abstract boolean changedInstance(Object value);

    public abstract boolean shouldExecute(int parametersChanged, boolean flags);

    public abstract Object rememberedValue();

    public abstract void updateRememberedValue(Object value);

    public abstract void skipToGroupEnd();

    public abstract ScopeRecord endRestartGroup();

    public abstract void startReplaceGroup(int key);

    public abstract void end(boolean node);

    public abstract Object consume(CompositionLocal local);

    public abstract void startReusableNode();

    public abstract void createNode(Object factory);

    public abstract void useNode();

    public final void a0(int key) { startRestartGroup(key); }

    public final ScopeUpdateScope s() { return (ScopeUpdateScope) endRestartGroup(); }

    public final boolean Q(int parametersChanged, boolean flags) { return shouldExecute(parametersChanged, flags); }

    public final void T() { skipToGroupEnd(); }

    public final void Z(int key) { startReplaceGroup(key); }

    public final void q(boolean node) { end(node); }

    public final boolean f(Object value) { return changed(value); }

    public final boolean g(boolean value) { return changed((Object) value); }

    public final boolean e(long value) { return changed((Object) value); }

    public final boolean h(Object value) { return changedInstance(value); }

    public final Object L() { return rememberedValue(); }

    public final void i0(Object value) { updateRememberedValue(value); }

    /** consume: the app's locals (u81) read their value from this composer. */
    public final Object j(Object local) { return local instanceof u81 ? ((u81) local).current((Composer) this) : consume((CompositionLocal) local); }

    public final CompositionLocalMap l() { return CompositionLocalMap.EMPTY; }

    public final void c0() { startReusableNode(); }

    public final void k(lb2 factory) { createNode(factory); }

    public final void l0() { useNode(); }

    /** startDefaults, endDefaults and defaultsInvalid: defaults are always computed anew. */
    public final void V() {}

    public final void r() {}

    public final boolean y() { return false; }
}
