// Stand-in for Compose's AnnotatedString.Annotation: a style applied to a range of text.
package unnamed;

public interface StyleItem {
}
