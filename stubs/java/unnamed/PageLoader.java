// Stand-in for a paging load suspend lambda.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PageLoader implements Function2 {
    public final PageState state;
    public final long millis;
    public PageLoader(Pager pager, long millis, PageState state, Probe completion, Continuation continuation) {
        this.state = state;
        this.millis = millis;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        return Unit.INSTANCE;
    }
}
