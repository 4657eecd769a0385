/*
 * Stores every argument of one drawWithLabel call so the composer can run it again. Each invoke
 * repeats that call with the stored values and the composer it is given.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The Image composable's restart block: draws it again with the same arguments. */
public final class RecomposeBlock implements Function2 {
    private final LazyItem painter;
    private final String label;
    private final Modifier modifier;
    private final ModifierSpec contentScale;
    private final ContentAlignment alignment;
    private final float alpha;
    /**
     * This and defaultFlags go back to drawWithLabel unchanged, apart from the bit set below.
     */
    private final int changedFlags;
    private final int defaultFlags;

    public RecomposeBlock(LazyItem painter, String label, Modifier modifier, ModifierSpec contentScale, ContentAlignment alignment,
            float alpha, int changedFlags, int defaultFlags) {
        this.painter = painter;
        this.label = label;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.alignment = alignment;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // ORing 1 sets the lowest bit of the stored flags on every replay, for example 4 becomes
        // 5, before KeyUtil.updateChangedFlags gets them.
        MessagingUtils.drawWithLabel(painter, label, modifier, contentScale, alignment, alpha, (Composer) composer,
                KeyUtil.updateChangedFlags(changedFlags | 1), defaultFlags);
        // Function2 must return an object, so Unit stands in for the lack of a result.
        return Unit.INSTANCE;
    }
}
