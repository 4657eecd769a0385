package unnamed

/**
 * Yields the ids held by [set]: first the ids stored below its bound, then the set bits of the lower and
 * upper 64-bit words in ascending order, offset by the set's lower bound.
 */
class BitIndexCollector(private val set: IdBitSet) {
    suspend fun SequenceScope<Long>.run() {
        val below = set.belowBound
        if (below != null) {
            for (id in below) {
                yield(id)
            }
        }
        // An empty word is skipped without scanning its 64 bits.
        if (set.lowerBits != 0L) {
            for (i in 0 until 64) {
                if ((set.lowerBits and (1L shl i)) != 0L) {
                    yield(set.lowerBound + i)
                }
            }
        }
        if (set.upperBits != 0L) {
            for (i in 0 until 64) {
                if ((set.upperBits and (1L shl i)) != 0L) {
                    // Upper-word bit i stands for lowerBound + 64 + i. For example, lowerBound
                    // 1000 and bit 3 yield 1067.
                    yield(set.lowerBound + i + 64L)
                }
            }
        }
    }
}
