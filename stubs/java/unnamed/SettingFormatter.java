// Stand-in for the font-variation formatter (R8 lambda group, kind 17): a setting as CSS-style text, 'axis' value.
package unnamed;

public final class SettingFormatter implements Logger {
    public final ScreenDensity density;
    public final byte kind;

    public SettingFormatter(ScreenDensity density, byte kind) {
        this.density = density;
        this.kind = kind;
    }

    @Override
    public Object transform(Object value) {
        FontSpec.Setting setting = (FontSpec.Setting) value;
        return "'" + setting.axisName + "' " + setting.value;
    }
}
