/*
 * Each command becomes text of its letter and float arguments, so moveTo(1, 2) gives "M 1.0 2.0",
 * unlike Compose, which keeps PathNode objects; the constructor ignores kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose UI's PathBuilder: records each command as SVG path text. */
public class PathBuilder {
    public final List<String> nodes = new ArrayList<>();

    public PathBuilder(byte kind) {
    }

    private void add(String command, float... args) {
        StringBuilder node = new StringBuilder(command);
        for (float arg : args) node.append(' ').append(arg);
        nodes.add(node.toString());
    }

    public void moveTo(float x, float y) { add("M", x, y); }

    public void lineTo(float x, float y) { add("L", x, y); }

    public void lineToRelative(float dx, float dy) { add("l", dx, dy); }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { add("C", x1, y1, x2, y2, x3, y3); }

    public void curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) { add("c", x1, y1, x2, y2, x3, y3); }

    public void reflectiveCurveTo(float x1, float y1, float x2, float y2) { add("S", x1, y1, x2, y2); }

    public void reflectiveCurveToRelative(float x1, float y1, float x2, float y2) { add("s", x1, y1, x2, y2); }

    public void horizontalLineToRelative(float dx) { add("h", dx); }

    public void verticalLineTo(float y) { add("V", y); }

    public void verticalLineToRelative(float dy) { add("v", dy); }

    public void close() { add("Z"); }
}
