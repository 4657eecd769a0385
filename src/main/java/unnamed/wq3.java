// kotlin.jvm.internal.Ref.ObjectRef under its obfuscated name: a holder filled after capture.
package unnamed;

public final class wq3 {
    public Object V;
}
