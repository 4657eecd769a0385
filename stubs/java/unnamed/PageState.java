// Stand-in for the page state a paging node finds among its ancestors.
package unnamed;

public final class PageState {
}
