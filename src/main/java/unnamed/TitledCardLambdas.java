/*
 * A Compose lambda with two roles fixed at construction. The two-argument constructor builds the
 * card body: the title in body typography and primary text color, then a dismiss text button. The
 * three-argument one calls TitledCard again with the same title and click handler.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The notice card's content (its text and a dismiss button); with changed, restarts TitledCard. */
public final class TitledCardLambdas implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final int changed;
    public final boolean restart;

    public TitledCardLambdas(String title, Function0 onClick) {
        this(title, onClick, 0, false);
    }

    public TitledCardLambdas(String title, Function0 onClick, int changed) {
        this(title, onClick, changed, true);
    }

    private TitledCardLambdas(String title, Function0 onClick, int changed, boolean restart) {
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
        this.restart = restart;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        // Only the three-argument constructor sets restart, so an instance from the two-argument
        // one always takes the content branch.
        if (restart) {
            HomeScreensKt.TitledCard(title, onClick, k, changed | 1);
        } else {
            TextHelpers.line(title, ((AppTypography) k.consume(TypographyLocals.current)).body, ((AppColors) k.consume(AppColorLocals.current)).primaryText, k);
            Widgets.textButton(onClick, null, true, null, null, null, null, null, new ComposableLambda(new ButtonLabel(R.string.action_dismiss)), k, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
