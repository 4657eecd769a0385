/*
 * Immutable value holding the uptime, position, scale factor, pan offset and historical time of
 * one change; toString prints the first four fields.
 */
package unnamed;

public final class HistoricalChange
{
    public final long uptimeMillis;
    public final long position;
    public final float scaleFactor;
    public final long panOffset;
    public final long historicalTime;

    public HistoricalChange(long uptimeMillis,
                            long position,
                            float scaleFactor,
                            long panOffset,
                            long historicalTime) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        this.historicalTime = historicalTime;
    }

    @Override
    public final String toString() {
        // position and panOffset are printed through Timestamp.format rather than as raw longs,
        // while uptimeMillis and scaleFactor are printed as plain numbers.
        String positionText = Timestamp.format(this.position);

        String panOffset = Timestamp.format(this.panOffset);
        return "HistoricalChange(uptimeMillis="
                + this.uptimeMillis
                + ", position="
                + positionText
                + ", scaleFactor="
                + this.scaleFactor
                + ", panOffset="
                + panOffset
                + ")";
    }
}
