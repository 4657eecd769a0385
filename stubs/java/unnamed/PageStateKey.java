// Stand-in for the key of the page state ancestor.
package unnamed;

public final class PageStateKey {
    public static final PageStateKey INSTANCE = new PageStateKey();
}
