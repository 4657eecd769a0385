// Stand-in for Compose UI's PathBuilder under its obfuscated name: PathBuilder's commands under the short names the screens call.
package unnamed;

import java.util.List;

public final class kx1 extends PathBuilder {
    public final List<String> a = nodes;

    public kx1(byte kind) {
        super(kind);
    }

    public void i(float x, float y) { moveTo(x, y); }

    public void g(float x, float y) { lineTo(x, y); }

    public void h(float dx, float dy) { lineToRelative(dx, dy); }

    public void c(float x1, float y1, float x2, float y2, float x3, float y3) { curveTo(x1, y1, x2, y2, x3, y3); }

    public void d(float x1, float y1, float x2, float y2, float x3, float y3) { curveToRelative(x1, y1, x2, y2, x3, y3); }

    public void j(float x1, float y1, float x2, float y2) { reflectiveCurveTo(x1, y1, x2, y2); }

    public void k(float x1, float y1, float x2, float y2) { reflectiveCurveToRelative(x1, y1, x2, y2); }

    public void f(float dx) { horizontalLineToRelative(dx); }

    public void n(float dy) { verticalLineToRelative(dy); }

    public void b() { close(); }
}
