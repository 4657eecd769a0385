/*
 * A five-argument suspend lambda that merges two Triples, an optional list and a long into one
 * UiState; invoke copies the arguments into a new instance and runs invokeSuspend at once, which
 * never suspends.
 */
package unnamed;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class UiStateCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public Triple firstInput;

    public Triple secondInput;

    public List items;

    public long interval;

    public UiStateCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        Triple first = (Triple) p1;
        Triple second = (Triple) p2;
        List list = (List) p3;
        long value = ((Number) p4).longValue();
        Continuation continuation = (Continuation) p5;
        // A fresh instance per call keeps one call's arguments out of another's fields.
        UiStateCombiner lambda = new UiStateCombiner(5, continuation);
        lambda.firstInput = first;
        lambda.secondInput = second;
        lambda.items = list;
        lambda.interval = value;
        return lambda.invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Triple first = this.firstInput;
        Triple second = this.secondInput;
        List list = this.items;
        long value = this.interval;
        ResultKt.throwOnFailure(obj);
        // A null list becomes EmptyList.INSTANCE and sets the seventh argument true, so an absent
        // list stays distinguishable from an empty one; the Triples' parts must have the cast
        // types.
        return new UiState((Bundle) first.getFirst(), (StateDetail) first.getSecond(), (List) first.getThird(), (StateOption) second.getFirst(), (String) second.getSecond(), list == null ? EmptyList.INSTANCE : list, list == null, value, (Boolean) second.getThird());
    }
}
