// Stand-in for ZXing's AlignmentPatternFinder: checks 1:1:1 runs across and down a search window.
package unnamed;

import java.util.ArrayList;

public final class AlignmentSearch {
    public final BitGrid image;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final ArrayList candidates = new ArrayList();

    public AlignmentSearch(BitGrid image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
    }

    /** True when each of the three runs is within half a module of the module size. */
    public boolean isCrossMatch(int[] counts) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - counts[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /** Confirms the candidate ending at column [end] of [row] down its centre column; a second sighting is returned. */
    public AlignmentMark checkCandidate(int row, int end, int[] counts) {
        int total = counts[0] + counts[1] + counts[2];
        float centerX = centerFromEnd(counts, end);
        float centerY = crossCheckVertical(row, (int) centerX, 2 * counts[1], total);
        if (Float.isNaN(centerY)) {
            return null;
        }
        float size = total / 3.0f;
        for (Object candidate : candidates) {
            AlignmentMark mark = (AlignmentMark) candidate;
            if (mark.aboutEquals(size, centerY, centerX)) {
                return new AlignmentMark((mark.x + centerX) / 2.0f, (mark.y + centerY) / 2.0f, (mark.moduleSize + size) / 2.0f);
            }
        }
        // Unlike ZXing's finder, no result-point callback is told of the new candidate.
        candidates.add(new AlignmentMark(centerX, centerY, size));
        return null;
    }

    private static float centerFromEnd(int[] counts, int end) {
        return (end - counts[2]) - counts[1] / 2.0f;
    }

    private float crossCheckVertical(int startRow, int column, int maxCount, int originalTotal) {
        int[] counts = new int[3];
        int i = startRow;
        while (i >= 0 && image.get(column, i) && counts[1] <= maxCount) {
            counts[1]++;
            i--;
        }
        if (i < 0 || counts[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(column, i) && counts[0] <= maxCount) {
            counts[0]++;
            i--;
        }
        if (counts[0] > maxCount) {
            return Float.NaN;
        }
        i = startRow + 1;
        while (i < image.height && image.get(column, i) && counts[1] <= maxCount) {
            counts[1]++;
            i++;
        }
        if (i == image.height || counts[1] > maxCount) {
            return Float.NaN;
        }
        while (i < image.height && !image.get(column, i) && counts[2] <= maxCount) {
            counts[2]++;
            i++;
        }
        if (counts[2] > maxCount) {
            return Float.NaN;
        }
        int total = counts[0] + counts[1] + counts[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal) {
            return Float.NaN;
        }
        return isCrossMatch(counts) ? centerFromEnd(counts, i) : Float.NaN;
    }
}
