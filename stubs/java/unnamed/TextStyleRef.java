// Stand-in for the text style a material3 text field measures with.
package unnamed;

public final class TextStyleRef {
}
