// Stand-in for Firebase's update notifier suspend lambdas (kind 2 sends one update), merged by R8 with the app's kind 4: on each start of the activity, the pushed notice is read again.
package unnamed;

import app.jalvevex.JalvevexApp;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Notifier implements Function2 {
    public final Update update;
    public final JalvevexApp app;
    public final byte kind;
    public Notifier(Update update, Continuation completion, byte kind) {
        this.update = update;
        this.app = null;
        this.kind = kind;
    }
    public Notifier(JalvevexApp app, Continuation completion, byte kind) {
        this.update = null;
        this.app = app;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        if (kind == 4 && app.graph.notices != null) app.graph.notices.reload();
        return Unit.INSTANCE;
    }
}
