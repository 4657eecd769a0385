package unnamed;

import android.content.res.Resources;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/** Stand-in for the Compose runtime's composer: runs composables, remembers values by their position, rebuilds the node tree when state read changes. */
public class Composer {
    /** The composition running on this thread; each thread composes on its own, as state may change on any. */
    static final ThreadLocal<Composer> current = new ThreadLocal<>();
    public final Resources resources;
    /** What LocalContext gives: the host sets it. */
    public android.content.Context context;
    public boolean inserting = true;
    public long compositeKeyHash;
    /** compositeKeyHash and inserting under their shipped names: this composer always inserts, as it builds the tree anew on each pass. */
    public long T;
    public boolean S = true;
    /** The last finished tree; a composition builds its own and shows it only once it is whole. */
    public volatile UiNode root = new UiNode("root");
    final HashMap<String, ArrayList<Object>> slots = new HashMap<>();
    /** The groups the pass entered: the others left the composition, and their values and effects are dropped. */
    final HashSet<String> entered = new HashSet<>();
    final ArrayDeque<Group> groups = new ArrayDeque<>();
    final ArrayDeque<UiNode> nodes = new ArrayDeque<>();
    Function2 content;
    boolean composing, invalid;

    static final class Group {
        final String path;
        final HashMap<Integer, Integer> seen = new HashMap<>();
        final ArrayList<Object> slots;
        int slot;

        Group(String path, ArrayList<Object> slots) {
            this.path = path;
            this.slots = slots;
        }
    }

    public Composer(Resources resources) {
        this.resources = resources;
    }

    public final void setContent(Function2 content) {
        this.content = content;
        recompose();
    }

    /** Runs the content again from the root; remembered values keep their positions. */
    public final void recompose() {
        if (composing) {
            invalid = true;
            return;
        }
        Composer outer = current.get();
        current.set(this);
        composing = true;
        try {
            UiNode built;
            do {
                invalid = false;
                built = new UiNode("root");
                nodes.clear();
                nodes.push(built);
                groups.clear();
                entered.clear();
                entered.add("");
                groups.push(new Group("", slots.computeIfAbsent("", k -> new ArrayList<>())));
                content.invoke(this, 1);
            } while (invalid);
            for (String left : new ArrayList<>(slots.keySet())) {
                if (entered.contains(left)) continue;
                for (Object value : slots.remove(left)) if (value instanceof Job) ((Job) value).cancel(null);
            }
            root = built;
        } finally {
            composing = false;
            current.set(outer);
        }
    }

    final void invalidate() {
        if (composing) invalid = true;
        else recompose();
    }

    private void start(int key) {
        Group parent = groups.peek();
        int n = parent.seen.merge(key, 1, Integer::sum);
        String path = parent.path + "/" + key + ":" + n;
        compositeKeyHash = path.hashCode();
        entered.add(path);
        groups.push(new Group(path, slots.computeIfAbsent(path, k -> new ArrayList<>())));
    }

    public final void startRestartGroup(int key) {
        start(key);
    }

    public final RecomposeScope endRestartGroup() {
        groups.pop();
        return new RecomposeScope();
    }

    public final void startReplaceGroup(int key) {
        start(key);
    }

    public final void startReusableNode() {
        start(125);
    }

    /** end(true) closes a node, end(false) a group. */
    public final void end(boolean node) {
        groups.pop();
        if (node) nodes.pop();
    }

    /** Every composable runs again on each pass, so nothing is skipped. */
    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        return true;
    }

    public final void skipToGroupEnd() {
    }

    public final Object rememberedValue() {
        Group g = groups.peek();
        return g.slot < g.slots.size() ? g.slots.get(g.slot++) : nextEmpty(g);
    }

    private static Object nextEmpty(Group g) {
        g.slots.add(Composers.EMPTY);
        g.slot++;
        return Composers.EMPTY;
    }

    public final void updateRememberedValue(Object value) {
        Group g = groups.peek();
        g.slots.set(g.slot - 1, value);
    }

    public final boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) return false;
        updateRememberedValue(value);
        return true;
    }

    public final boolean changed(boolean value) {
        return changed((Object) value);
    }

    public final boolean changed(int value) {
        return changed((Object) value);
    }

    public final boolean changed(float value) {
        return changed((Object) value);
    }

    public final boolean changedInstance(Object value) {
        if (rememberedValue() == value) return false;
        updateRememberedValue(value);
        return true;
    }

    public final Object consume(CompositionLocal local) {
        return local.value;
    }

    public final CompositionLocalMap currentCompositionLocalMap() {
        return CompositionLocalMap.EMPTY;
    }

    public final void createNode(Object factory) {
        UiNode node = new UiNode("layout");
        nodes.peek().children.add(node);
        nodes.push(node);
    }

    public final void useNode() {
    }

    /** Adds a leaf or container node and, if content is given, runs it inside. */
    final UiNode node(String type, Modifier modifier, Object content) {
        UiNode node = new UiNode(type);
        node.modifier(modifier);
        nodes.peek().children.add(node);
        if (content != null) {
            nodes.push(node);
            ((ComposableLambda) content).invoke(this, 0);
            nodes.pop();
        }
        return node;
    }

    // The same members under their shipped names.
    public final void a0(int key) { startRestartGroup(key); }

    public final ScopeUpdateScope s() { return (ScopeUpdateScope) endRestartGroup(); }

    public final boolean Q(int parametersChanged, boolean flags) { return shouldExecute(parametersChanged, flags); }

    public final void T() { skipToGroupEnd(); }

    public final void Z(int key) { startReplaceGroup(key); }

    public final void q(boolean node) { end(node); }

    public final boolean f(Object value) { return changed(value); }

    public final boolean g(boolean value) { return changed((Object) value); }

    public final boolean e(long value) { return changed((Object) value); }

    public final boolean h(Object value) { return changedInstance(value); }

    public final Object L() { return rememberedValue(); }

    public final void i0(Object value) { updateRememberedValue(value); }

    /** consume: the app's locals (ProvidableCompositionLocal) read their value from this composer. */
    public final Object j(Object local) { return local instanceof ProvidableCompositionLocal ? ((ProvidableCompositionLocal) local).current(this) : consume((CompositionLocal) local); }

    public final CompositionLocalMap l() { return CompositionLocalMap.EMPTY; }

    public final void c0() { startReusableNode(); }

    public final void k(UiNodeConstructor factory) { createNode(factory); }

    public final void l0() { useNode(); }

    /** startDefaults, endDefaults and defaultsInvalid: defaults are always computed anew. */
    public final void V() {}

    public final void r() {}

    public final boolean y() { return false; }
}
