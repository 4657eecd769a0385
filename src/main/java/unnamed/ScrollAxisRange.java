package unnamed;

/**
 * Scroll axis range given by [value] and [maxValue].
 */
public final class ScrollAxisRange {
	public final Clock value;
	public final Clock maxValue;

    public ScrollAxisRange(Clock value, Clock maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }

	@Override
	public String toString() {
		// Reads both clocks at call time; reverseScrolling always prints false.
		return "ScrollAxisRange(value=" + value.get() + ", maxValue=" + maxValue.get() + ", reverseScrolling=" + false + ')';
	}

}
