// Kotlin's Ref.ObjectRef under a renamed name: a value a lambda can clear.
package unnamed;

public final class Text2 {
    public Object value;
}
