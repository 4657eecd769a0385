// Stand-in for the handle's drag gesture block (R8 lambda group, kind 6); the stand-in tree delivers no pointer events, so it ends at once.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ObserverPointerHandler implements PointerInputEventHandler {
    public final DragObserver observer;
    public final byte kind;

    public ObserverPointerHandler(DragObserver observer, byte kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
