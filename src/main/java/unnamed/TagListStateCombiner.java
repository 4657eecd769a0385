/*
 * Combines a triple of tag list, current tag and override with a flag, a selector and a per-key
 * info map into a TagListState. Each tag gets one TagRow recording whether its key is among the
 * override's keys, whether it equals the current tag's key, and that key's info. invoke copies the
 * four inputs into a new instance and runs invokeSuspend at once, which finishes without
 * suspending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

public final class TagListStateCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public Triple state;
    public boolean flag;
    public Selector selector;
    public Map itemMap;

    @Override
    public final Object invoke(Object item, Object flagValue, Object selectorValue, Object map, Object continuation) {
        Triple triple = (Triple) item;
        boolean enabled = (Boolean) flagValue;
        Selector selected = (Selector) selectorValue;
        Map entries = (Map) map;
        Continuation cont = (Continuation) continuation;
        // A new instance per call keeps the inputs of separate calls apart; arity 5 includes the
        // continuation.
        TagListStateCombiner combiner = new TagListStateCombiner(5, cont);
        combiner.state = triple;
        combiner.flag = enabled;
        combiner.selector = selected;
        combiner.itemMap = entries;
        return combiner.invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Triple item = state;
        boolean flag = this.flag;
        Selector selector = this.selector;
        Map map = itemMap;
        // A failed result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        Iterable tags = (List) item.getFirst();
        ListTag current = (ListTag) item.getSecond();
        TagOverride profileOverride = (TagOverride) item.getThird();
        Iterable groupTags;
        Set selectedKeys;
        // Selection comes from the override's tag keys. It is empty when there is no override or
        // its tags are null.
        if (profileOverride != null && (groupTags = profileOverride.tags) != null) {
            ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupTags, 10));
            for (ListTag tag : (Iterable<ListTag>) groupTags) {
                keys.add(tag.key());
            }
            // toSet drops duplicate keys, since only membership is checked later.
            selectedKeys = CollectionsKt.toSet(keys);
        } else {
            selectedKeys = null;
        }
        if (selectedKeys == null) {
            selectedKeys = EmptySet.INSTANCE;
        }
        ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (ListTag tag : (Iterable<ListTag>) tags) {
            // With no current tag, null is compared with each key, so no row is marked current
            // unless a key is null. A key missing from the map gives null info. Rows keep the
            // order of the tag list.
            rows.add(new TagRow(tag, selectedKeys.contains(tag.key()), Intrinsics.areEqual(current != null ? current.key() : null, tag.key()),
                    (TagInfo) map.get(tag.key())));
        }
        return new TagListState(rows, flag, selector);
    }

    public TagListStateCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
