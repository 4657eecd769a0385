/*
 * Presents either the groups of a regex match or a wrapped list as one List, picking the behaviour
 * on each call from the mode byte set by the constructor. In match mode the size is the group
 * count plus one, groups that did not match read as empty strings, and any search for a non-String
 * element finds nothing. In list mode, reads go through ListOps.sourceIndex and iteration uses
 * ListCursor.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupList extends BaseList {
    // 0: groups of a regex match; 1: a wrapped list.
    public final byte mode;
    public final Object source;

    public MatchGroupList(List list) {
        super(0);
        mode = 1;
        source = list;
    }

    @Override
    public final int getSize() {
        switch (mode) {
            case 0:
                // Group 0 is the whole match, so a pattern with two groups gives a size of 3.
                return ((RegexMatch) source).matcher.groupCount() + 1;
            default:
                return ((List) source).size();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (mode) {
            case 0:
                // A non-String element can never equal a group, so the inherited search is
                // skipped.
                return !(element instanceof String) ? false : super.contains((String) element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final Object get(int index) {
        switch (mode) {
            case 0:
                {
                    String group = ((RegexMatch) source).matcher.group(index);
                    // Matcher.group returns null for a group that did not take part in the match,
                    // and that null is turned into an empty string here.
                    return group == null ? "" : group;
                }
            default:
                // The index is translated by ListOps.sourceIndex before the wrapped list is read.
                return ((List) source).get(ListOps.sourceIndex(index, this));
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (mode) {
            case 0:
                return !(element instanceof String) ? -1 : super.indexOf((String) element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 1:
                // Only list mode uses ListCursor. Match mode falls back to the inherited iterator.
                return new ListCursor(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (mode) {
            case 0:
                return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (mode) {
            case 1:
                return new ListCursor(this, 0);
            default:
                return super.listIterator();
        }
    }

    public MatchGroupList(RegexMatch match) {
        super(0);
        mode = 0;
        source = match;
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (mode) {
            case 1:
                return new ListCursor(this, index);
            default:
                return super.listIterator(index);
        }
    }
}
