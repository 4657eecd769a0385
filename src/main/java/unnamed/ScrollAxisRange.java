/*
 * Describes a scroll axis by two suppliers that are read lazily; toString invokes both when called
 * and always reports reverseScrolling as false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Scroll axis range given by [value] and [maxValue].
 */
public final class ScrollAxisRange {
	public final Function0 value;
	public final Function0 maxValue;

    public ScrollAxisRange(Function0 value, Function0 maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }

	@Override
	public String toString() {
		return "ScrollAxisRange(value=" + value.invoke() + ", maxValue=" + maxValue.invoke() + ", reverseScrolling=" + false + ')';
	}

}
