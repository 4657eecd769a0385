/*
 * Two-argument function object that captures sixteen values at construction. When invoked with a
 * Composer and an Integer, it passes all of them, together with the Composer and two encoded
 * values, to Processor.process and returns UnitResult.INSTANCE. Some arguments are narrowed when
 * stored: flags to byte, mode to short, and i3 to the boolean verbose.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class WorkerInvoker implements Function2 {
    public final String name;
    public final Payload type;
    public final long timestamp;
    public final Timeout config;
    public final long offset;
    public final long length;
    public final Sink2 source;
    public final long deadline;
    public final byte flags;
    public final boolean enabled;
    public final int retries;
    public final boolean verbose;
    public final Options options;
    public final int count;
    public final short mode;
    public final int priority;

    public WorkerInvoker(String str, Payload payload, long j, Timeout timeout, long j2, long j3, Sink2 sink2, long j4, int i, boolean z, int i2, int i3, Options options, int i4, int i5, int i6) {
        this.name = str;
        this.type = payload;
        this.timestamp = j;
        this.config = timeout;
        this.offset = j2;
        this.length = j3;
        this.source = sink2;
        this.deadline = j4;
        // The cast keeps only the low 8 bits, so 300 becomes 44. mode keeps the low 16 bits in the
        // same way.
        this.flags = (byte) i;
        this.enabled = z;
        this.retries = i2;
        // Any nonzero i3 becomes true, and invoke turns it back into 1 or 0, so a value such as 5
        // reaches process as 1.
        this.verbose = i3 != 0;
        this.options = options;
        this.count = i4;
        this.mode = (short) i5;
        this.priority = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit of count is set before encoding, so a count of 4 is encoded as 5 and 5 stays
        // 5.
        int encode = Bits.encode(this.count | 1);
        Processor.process(this.name, this.type, this.timestamp, this.config, this.offset, this.length, this.source, this.deadline, this.flags, this.enabled ? true : false, this.retries, this.verbose ? 1 : 0, this.options, it, encode, Bits.encode(this.mode), this.priority);
        return UnitResult.INSTANCE;
    }
}
