// Stand-in for CameraX's session config validity.
package unnamed;

public final class ConfigValidity {
    public final boolean valid;
    public ConfigValidity(boolean valid) {
        this.valid = valid;
    }
    public boolean isValid() {
        return valid;
    }
}
