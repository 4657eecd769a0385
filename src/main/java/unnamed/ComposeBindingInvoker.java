/*
 * Stores a drawing spec, a text payload, a density and five packed long measurements, plus change
 * flags, so the content can be rendered again later as a two-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes a composable with its captured arguments.
 */
public final class ComposeBindingInvoker implements Function2 {
    public final DrawSpec drawParams;
    public final Payload textStyle;
    public final DensitySpec density;
    public final long offsetX;
    public final long offsetY;
    public final long sizeWidth;
    public final long sizeHeight;
    public final long cornerRadius;
    public final int flags;

    public ComposeBindingInvoker(DrawSpec composable, Payload textStyle, DensitySpec density, long offsetX, long offsetY, long sizeWidth, long sizeHeight, long cornerRadius, int flags) {
        this.drawParams = composable;
        this.textStyle = textStyle;
        this.density = density;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.sizeWidth = sizeWidth;
        this.sizeHeight = sizeHeight;
        this.cornerRadius = cornerRadius;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The second argument is ignored. Bit 1 is forced into the stored flags before
        // updateChangedFlags runs, and then the composer is passed through to
        // ContentRenderer.render.
        int flags = KeyUtil.updateChangedFlags(this.flags | 1);
        ContentRenderer.render(this.drawParams, this.textStyle, this.density, this.offsetX, this.offsetY, this.sizeWidth, this.sizeHeight, this.cornerRadius, (Composer) composer, flags);
        return UnitResult.INSTANCE;
    }
}
