/*
 * Fills the apps search field's trailing slot. When the state's query is non-empty, it emits a
 * button whose click passes the empty string to the query-change action. The button's content is a
 * clear icon labelled with the action_clear string. An empty query emits nothing, and invoke
 * always returns Unit.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The apps search field's trailing content (kind 2): a clear button while there is a query. */
public final class AppsSearchLambdas implements Function2 {
    public final AppsUiState state;
    public final AppsActions actions;
    public final byte kind;

    public AppsSearchLambdas(AppsUiState state, AppsActions actions, byte kind) {
        this.state = state;
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The query is read again on each call, so the button disappears once the clear action has
        // emptied it.
        if (!state.query.isEmpty()) {
            Function0 clear = () -> actions.onQueryChange.invoke("");
            ec2.i(clear, null, true, null, null, new ComposableLambdaImpl(0, true, (Function2) (k, f) -> {
                Icon.a(new ImageVector("Rounded.Clear"), g12.E(R.string.action_clear, (Composer) k), null, 0L, (Composer) k, 0, 0);
                return UnitResult.INSTANCE;
            }), c, 0, 0);
        }
        return UnitResult.INSTANCE;
    }
}
