// Stand-in for ComposeUiNode's setters (obfuscated name): c0 modifier, d0 locals, e0 measure policy, f0 key hash.
package unnamed;

public final class nx1 {
    public static final ComposeSetter c0 = new ComposeSetter(-1), d0 = new ComposeSetter(-1), e0 = new ComposeSetter(-1), f0 = new ComposeSetter(-1);
}
