// Stand-in for Compose's Composer (obfuscated name), with the members the code calls on it.
package unnamed;

public interface xr1 {
    xr1 startRestartGroup(int key);

    boolean changed(Object value);

    boolean shouldExecute(int parametersChanged, boolean flags);

    Object rememberedValue();

    void updateRememberedValue(Object value);

    void skipToGroupEnd();

    ScopeRecord endRestartGroup();
}
