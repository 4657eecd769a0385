package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The apps list's items (kind 2): one row for each app that matches, shown by the row content. */
public final class AppsListLambdas implements Function1 {
    public final AppsUiState state;
    public final AppsActions actions;
    public final Function3 itemContent;
    public final byte kind;

    public AppsListLambdas(AppsUiState state, AppsActions actions, Function3 itemContent, byte kind) {
        this.state = state;
        this.actions = actions;
        this.itemContent = itemContent;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        ((LazyItems) scope).items(state.apps, itemContent);
        return UnitResult.INSTANCE;
    }
}
