// Stand-in for Compose's FocusPropertiesModifierNode under its obfuscated name.
package unnamed;

public interface yl1 {
    void W(wl1 properties);
}
