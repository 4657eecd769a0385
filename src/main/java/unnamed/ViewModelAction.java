/*
 * Wraps one of two no-argument view-model calls as a Function0 over the receiver bound at
 * construction. The kind field picks which call runs, and invoke returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KFunction;

/** A bound reference to the diagnostics view model's refreshNow (kind 9) or reloadLogs (kind 10). */
public final class ViewModelAction extends FunctionReferenceImpl implements Function0, KFunction {
    public final byte kind;

    public ViewModelAction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DiagnosticsViewModel model = (DiagnosticsViewModel) getBoundReceiver();
        // Only kind 9 calls refreshNow; any other kind, not just 10, falls through to reloadLogs.
        if (kind == 9) {
            model.refreshNow();
        } else {
            model.reloadLogs();
        }
        return UnitResult.INSTANCE;
    }
}
