// Stand-in for ZXing's BitMatrix: a grid of set and clear cells.
package unnamed;

public final class BitGrid {
    public final int width;
    public final int height;
    private final boolean[] cells;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new boolean[width * height];
    }

    public boolean get(int x, int y) {
        return cells[y * width + x];
    }
}
