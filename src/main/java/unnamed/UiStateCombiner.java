package unnamed;

import java.util.List;

/**
 * Combines five flow values into one UiState. invoke copies the inputs into a fresh instance, so
 * concurrent calls never share these fields.
 */
public final class UiStateCombiner extends SuspendLambda implements FiveArgFunction {
    public ValueTriple firstInput;

    public ValueTriple secondInput;

    public List items;

    public long interval;

    public UiStateCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        ValueTriple first = (ValueTriple) p1;
        ValueTriple second = (ValueTriple) p2;
        List list = (List) p3;
        long value = ((Number) p4).longValue();
        Continuation continuation = (Continuation) p5;
        UiStateCombiner lambda = new UiStateCombiner(5, continuation);
        lambda.firstInput = first;
        lambda.secondInput = second;
        lambda.items = list;
        lambda.interval = value;
        return lambda.invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ValueTriple first = this.firstInput;
        ValueTriple second = this.secondInput;
        List list = this.items;
        long value = this.interval;
        ResultKt.throwOnFailure(obj);
        // A null list becomes an empty list and also sets the flag that follows, so consumers can
        // tell a null list apart from an empty one.
        return new UiState((Bundle2) first.first, (StateDetail) first.second, (List) first.third, (StateOption) second.first, (String) second.second, list == null ? EmptyList.INSTANCE : list, list == null, value, (Boolean) second.third);
    }
}
