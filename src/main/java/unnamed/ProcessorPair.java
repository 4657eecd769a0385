package unnamed;

/**
 * Keeps a Codec and a Muxer together as one immutable pair.
 */
public final class ProcessorPair {

    public final Codec codec;

    public final Muxer muxer;

    public ProcessorPair(Codec codec, Muxer muxer) {
        this.codec = codec;
        this.muxer = muxer;
    }
}
