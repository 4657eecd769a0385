// Stand-in for the Compose runtime's SlotWriter, without the gap: groups as 5-int records
// (key, info, parent, size, first slot) in order, their slots, and a cursor with its parent.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public final class GroupTable {
    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public int groupCapacity;
    public int slotCapacity;
    public int groupIndex;
    public int slotIndex;
    public int anchor = -1;
    public int anchorPos;
    public int dataStart;
    public int dataSize;
    public final ArrayList anchors = new ArrayList();
    public HashMap anchorData;
    private int groupCount;
    private int slotCount;
    private final ArrayDeque<Integer> parents = new ArrayDeque<>();

    /** With no gap, a slot's data anchor is its index. */
    public static int packGroupEntry(int index, int gapStart, int gapLength, int capacity) {
        return index;
    }

    public int addressOf(int index) {
        return index;
    }

    public int groupSize(int index) {
        return groups[index * 5 + 3];
    }

    public int slotIndexOf(int[] records, int address) {
        return address < groupCount ? records[address * 5 + 4] : slotCount;
    }

    public int anchorOf(int[] records, int index) {
        return records[index * 5 + 2];
    }

    public int totalSize() {
        return groupCount;
    }

    public void ensureGroupCapacity(int size) {
        if (size > groupCapacity) {
            groupCapacity = Math.max(size, groupCapacity * 2);
            groups = Arrays.copyOf(groups, groupCapacity * 5);
        }
    }

    public void ensureSlotCapacity(int size, int group) {
        if (size > slotCapacity) {
            slotCapacity = Math.max(size, slotCapacity * 2);
            slots = Arrays.copyOf(slots, slotCapacity);
        }
    }

    /** Opens [count] empty groups at the cursor; parents and anchors after it move along. */
    public void insertGroup(int count) {
        ensureGroupCapacity(groupCount + count);
        System.arraycopy(groups, groupIndex * 5, groups, (groupIndex + count) * 5, (groupCount - groupIndex) * 5);
        Arrays.fill(groups, groupIndex * 5, (groupIndex + count) * 5, 0);
        groupCount += count;
        for (int r = groupIndex + count; r < groupCount; r++) {
            if (groups[r * 5 + 2] >= groupIndex) {
                groups[r * 5 + 2] += count;
            }
        }
        for (Object ref : anchors) {
            if (((AnchorRef) ref).location >= groupIndex) {
                ((AnchorRef) ref).location += count;
            }
        }
    }

    /** Opens [count] empty slots at the slot cursor; the groups after [group] start later. */
    public void insertSlots(int count, int group) {
        ensureSlotCapacity(slotCount + count, group);
        System.arraycopy(slots, slotIndex, slots, slotIndex + count, slotCount - slotIndex);
        Arrays.fill(slots, slotIndex, slotIndex + count, null);
        slotCount += count;
        for (int r = group + 1; r < groupCount; r++) {
            if (groups[r * 5 + 4] >= slotIndex) {
                groups[r * 5 + 4] += count;
            }
        }
    }

    public void updateAnchor(int parent) {
        anchor = parent;
    }

    public void restoreAnchor(int parent) {
        anchor = parent;
    }

    /** Enters the group at the cursor. */
    public void startGroup() {
        parents.push(anchor);
        anchor = groupIndex;
        groupIndex++;
        slotIndex = slotIndexOf(groups, groupIndex);
    }

    public void seek(int delta) {
        groupIndex += delta;
        slotIndex = slotIndexOf(groups, groupIndex);
    }

    /** Moves the cursor past the rest of the current group. */
    public void endGroup() {
        groupIndex = anchor + groupSize(anchor);
        slotIndex = slotIndexOf(groups, groupIndex);
    }

    public void closeGroup() {
        anchor = parents.pop();
    }

    /** Removes the group at the cursor with its slots; true when anchors went with it. */
    public boolean removeGroup() {
        int size = groupSize(groupIndex);
        int start = slotIndexOf(groups, groupIndex);
        int end = slotIndexOf(groups, groupIndex + size);
        int group = groupIndex;
        boolean removed = removeRange(group, size);
        removeSlots(start, end - start, group - 1);
        return removed;
    }

    /** Removes [count] group records from [start]; true when anchors went with them. */
    public boolean removeRange(int start, int count) {
        System.arraycopy(groups, (start + count) * 5, groups, start * 5, (groupCount - start - count) * 5);
        groupCount -= count;
        for (int r = start; r < groupCount; r++) {
            if (groups[r * 5 + 2] >= start + count) {
                groups[r * 5 + 2] -= count;
            }
        }
        boolean removed = false;
        for (Iterator it = anchors.iterator(); it.hasNext(); ) {
            AnchorRef ref = (AnchorRef) it.next();
            if (ref.location >= start + count) {
                ref.location -= count;
            } else if (ref.location >= start) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Removes [count] slots from [start]; the groups after [group] start earlier. */
    public void removeSlots(int start, int count, int group) {
        System.arraycopy(slots, start + count, slots, start, slotCount - start - count);
        Arrays.fill(slots, slotCount - count, slotCount, null);
        slotCount -= count;
        for (int r = group + 1; r < groupCount; r++) {
            if (groups[r * 5 + 4] >= start + count) {
                groups[r * 5 + 4] -= count;
            }
        }
    }
}
