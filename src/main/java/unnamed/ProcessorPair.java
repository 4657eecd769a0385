/*
 * Bundles a MediaCodec with a MediaMuxer in two final fields so the two travel together.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaMuxer;

public final class ProcessorPair {

    public final MediaCodec codec;

    public final MediaMuxer muxer;

    public ProcessorPair(MediaCodec codec, MediaMuxer muxer) {
        this.codec = codec;
        this.muxer = muxer;
    }
}
