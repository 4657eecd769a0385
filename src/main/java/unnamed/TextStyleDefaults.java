package unnamed;

/**
 * Holds one shared default style, built once when the class loads.
 */
public abstract class TextStyleDefaults {

    public static final TextStyle defaultStyle;

    static {
        SharedLambda factory = new SharedLambda((byte) 14);
        defaultStyle = new TextStyle(factory, (byte) 0);
    }

}
