/*
 * Read-only collection backed by one of two owners, chosen by kind. For kind 0 it exposes the
 * groups of a regex Matcher: size counts group 0 as well, and iteration maps the indexes 0 to
 * size-1 through an IndexMapper built on this list. For any other kind, size and contains go
 * straight to an ArrayMapHolder, and iteration walks its mapSource with an ArrayMapIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import kotlin.collections.AbstractCollection;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroup;

// kind 0: the groups of a regex match; otherwise the values of an array map
public final class MatchResultList extends AbstractCollection {

    /**
     * kind decides how owner is cast: 0 means RegexMatch, anything else means ArrayMapHolder. An owner
     * of the wrong type throws ClassCastException.
     */
    public final byte kind;
    public final Object owner;

    public MatchResultList(Object obj, byte b) {
        this.kind = b;
        this.owner = obj;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // groupCount excludes group 0, the whole match, so a pattern with four capturing
                // groups gives a size of 5.
                return ((RegexMatch) this.owner).matcher.groupCount() + 1;
            default:
                return ((ArrayMapHolder) this.owner).size;
        }
    }

    public MatchGroup matchedGroup(int i) {
        Matcher matcher = ((RegexMatch) this.owner).matcher;
        // Matcher.start returns -1 for a group that took no part in the match, so the range's
        // first value is negative and the method returns null instead of a group.
        IntRange range = RangesKt.until(matcher.start(i), matcher.end(i));
        int i2 = range.getFirst();
        if (i2 < 0) {
            return null;
        }
        String group = Objects.requireNonNull(matcher.group(i));
        return new MatchGroup(group, range);
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // A null value still reaches super.contains. Any other value that is not a
                // MatchGroup is false at once.
                if (obj == null ? false : !(obj instanceof MatchGroup)) {
                    return false;
                }
                return super.contains((MatchGroup) obj);
            default:
                return ((ArrayMapHolder) this.owner).containsValue(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // Kind 0 is never empty, because group 0 is always counted.
                return false;
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Object empty = IntRange.Companion.getEMPTY();
                int last = size() - 1;
                // The range 0..size-1 covers every group index once, and each index is fed to the
                // IndexMapper lazily as the iterator advances.
                IntProgressionHolder intProgressionHolder = new IntProgressionHolder(new IntRange(0, last), (byte) 0);
                IndexMapper indexMapper = new IndexMapper(this, (byte) 14);
                MappedSequence mappedSequence = new MappedSequence(intProgressionHolder, indexMapper, (byte) 5);
                return new SequenceIterator(mappedSequence);
            default:
                MapSource mapSource = ((ArrayMapHolder) this.owner).mapSource;
                // Eight slots, each a fresh SlotFactory, are filled before the iterator is built,
                // so no entry in the array is null.
                Slot[] slotArr = new Slot[8];
                for (int i = 0; i < 8; i++) {
                    slotArr[i] = new SlotFactory((byte) 2);
                }
                return new ArrayMapIterator(mapSource, slotArr);
        }
    }
}
