package unnamed;

/** Stand-in for SubcomposeMeasureScope: composes a slot's content into the layout's node. */
public final class SubcomposeScope {
    final Composer composer;

    SubcomposeScope(Composer composer) {
        this.composer = composer;
    }

    public void subcompose(Object slotId, ComposableLambda content) {
        composer.startReplaceGroup(slotId.hashCode());
        content.invoke(composer, 0);
        composer.end(false);
    }
}
