/*
 * An immutable value holding width, height and format. equals, hashCode and toString all use these
 * three ints.
 */
package unnamed;

public final class InputConfigData {
    public final int width;
    public final int height;
    public final int format;

    public InputConfigData(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof InputConfigData)) {
            return false;
        }

        InputConfigData otherConfig = (InputConfigData) other;
        if (this.width != otherConfig.width) {
            return false;
        }
        if (this.height != otherConfig.height) {
            return false;
        }
        return this.format == otherConfig.format;
    }

    @Override
    public final int hashCode() {
        // The width hash times 31 is mixed with height and then format, so swapping width and
        // height changes the hash.
        return Integer.hashCode(this.format) +
                StringUtil.mixHash(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    @Override
    public final String toString() {
        return "InputConfigData(width=" + this.width + ", height=" + this.height + ", format=" + this.format + ")";
    }
}
