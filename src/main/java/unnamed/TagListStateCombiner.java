package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TagListStateCombiner extends bm4 implements yq1 {
    public sx4 state;
    public boolean flag;
    public Selector selector;
    public Map itemMap;

    @Override
    public final Object h(Object item, Object flagValue, Object selectorValue, Object map, Object continuation) {
        sx4 triple = (sx4) item;
        boolean enabled = (Boolean) flagValue;
        Selector selected = (Selector) selectorValue;
        Map entries = (Map) map;
        so0 cont = (so0) continuation;
        // Each call gets a fresh combiner, so the fields of this instance are never overwritten by
        // later inputs.
        TagListStateCombiner combiner = new TagListStateCombiner(5, cont);
        combiner.state = triple;
        combiner.flag = enabled;
        combiner.selector = selected;
        combiner.itemMap = entries;
        return combiner.invokeSuspend(l05.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sx4 item = state;
        boolean flag = this.flag;
        Selector selector = this.selector;
        Map map = itemMap;
        g12.G(result);
        Iterable tags = (List) item.V;
        Tag current = (Tag) item.W;
        Bundle2 profileOverride = (Bundle2) item.X;
        Iterable groupTags;
        Set selectedKeys;
        // Selection comes from the override's tag keys. It is sb1.V when there is no override or
        // its tags are null.
        if (profileOverride != null && (groupTags = profileOverride.tags) != null) {
            ArrayList keys = new ArrayList<>(nf0.A0(groupTags, 10));
            for (Tag tag : (Iterable<Tag>) groupTags) {
                keys.add(tag.key());
            }
            selectedKeys = mf0.m1(keys);
        } else {
            selectedKeys = null;
        }
        if (selectedKeys == null) {
            selectedKeys = sb1.V;
        }
        ArrayList rows = new ArrayList<>(nf0.A0(tags, 10));
        // Rows keep the order of tags. A tag missing from map gets a null TagInfo, and with no
        // current tag the comparison is made against null.
        for (Tag tag : (Iterable<Tag>) tags) {
            rows.add(new TagRow(tag, selectedKeys.contains(tag.key()), fc2.g(current != null ? current.key() : null, tag.key()),
                    (TagInfo) map.get(tag.key())));
        }
        return new TagListState(rows, flag, selector);
    }

    public TagListStateCombiner(int arity, so0 continuation) {
        super(arity, continuation);
    }
}
