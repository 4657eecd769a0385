package unnamed;

/** Stand-in for Material's Scaffold: runs the top bar, the body, the bottom bar and the snackbar host in order. */
public final class Scaffolds {
    public static void scaffold(Modifier modifier, ComposableLambda topBar, ComposableLambda bottomBar, ComposableLambda snackbarHost, Object fab, int fabPosition,
            long containerColor, long contentColor, Object insets, ComposableLambda content, Composer composer, int changed, int mask) {
        UiNode node = composer.node("scaffold", modifier, topBar);
        composer.nodes.push(node);
        content.invoke(composer, 0);
        bottomBar.invoke(composer, 0);
        snackbarHost.invoke(composer, 0);
        composer.nodes.pop();
    }
}
