// Stand-in for the font-variation formatter (R8 lambda group, kind 17): a setting as CSS-style text, 'axis' value.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SettingFormatter implements Function1 {
    public final ScreenDensity density;
    public final byte kind;

    public SettingFormatter(ScreenDensity density, byte kind) {
        this.density = density;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        FontSpec.Setting setting = (FontSpec.Setting) value;
        return "'" + setting.axisName + "' " + setting.value;
    }
}
