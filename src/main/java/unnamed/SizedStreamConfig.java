/*
 * A StreamConfig that also carries a StagingLimiter; every other argument goes to the superclass
 * unchanged.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public final class SizedStreamConfig extends StreamConfig {
    public final StagingLimiter streamOptions;

    public SizedStreamConfig(Size size, int i, String str, StagingLimiter stagingLimiter, MirrorModeValue streamOption, StreamHint streamHint, DynamicRangeValue streamProfile, StreamUseCaseValue streamUsage, List list) {
        super(size, i, str, streamOption, streamHint, streamProfile, streamUsage, list);
        // This null check of size runs only after the superclass constructor has already received
        // size.
        size.getClass();
        this.streamOptions = stagingLimiter;
    }
}
