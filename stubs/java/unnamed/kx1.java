// Stand-in for Compose UI's PathBuilder (obfuscated name): records each command as SVG path text.
package unnamed;

import java.util.ArrayList;
import java.util.List;
public final class kx1 {
    public final List<String> a = new ArrayList<>();

    public kx1(byte kind) {
    }

    private void add(String command, float... args) {
        StringBuilder node = new StringBuilder(command);
        for (float arg : args) node.append(' ').append(arg);
        a.add(node.toString());
    }

    public void i(float x, float y) { add("M", x, y); }

    public void g(float x, float y) { add("L", x, y); }

    public void h(float dx, float dy) { add("l", dx, dy); }

    public void c(float x1, float y1, float x2, float y2, float x3, float y3) { add("C", x1, y1, x2, y2, x3, y3); }

    public void d(float x1, float y1, float x2, float y2, float x3, float y3) { add("c", x1, y1, x2, y2, x3, y3); }

    public void j(float x1, float y1, float x2, float y2) { add("S", x1, y1, x2, y2); }

    public void k(float x1, float y1, float x2, float y2) { add("s", x1, y1, x2, y2); }

    public void f(float dx) { add("h", dx); }

    public void n(float dy) { add("v", dy); }

    public void b() { add("Z"); }
}
