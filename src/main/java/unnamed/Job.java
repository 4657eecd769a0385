// Merged suspend lambdas that hand a text to a view model: kind 2 Worker.run, kind 5 TextViewer.open, kind 10 ModeLoader.submit.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Job implements Function2 {
    public final Object owner;
    public final String text;
    public final byte kind;
    public Job(Object owner, String text, Continuation completion, byte kind) {
        this.owner = owner;
        this.text = text;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        switch (kind) {
            case 2: ((Worker) owner).run(text); break;
            case 5: ((TextViewer) owner).open(text); break;
            default: ((ModeLoader) owner).submit(text); break;
        }
        return Unit.INSTANCE;
    }
}
