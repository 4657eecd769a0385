/*
 * Holds a composition local whose default comes from a shared lambda factory.
 */
package unnamed;

public abstract class TextStyleDefaults {

    public static final CompositionLocal defaultStyle;

    static {
        SharedLambda factory = new SharedLambda((byte) 14);
        defaultStyle = new CompositionLocal(factory, (byte) 0);
    }

}
