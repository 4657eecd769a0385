package unnamed;

/** Stand-in for two Compose library composables whose restart lambdas the first commit holds; they draw nothing in this node tree. */
public final class ContentRenderer {
    public static void render(DrawSpec draw, Payload modifier, DensitySpec density, long offsetX, long offsetY, long width, long height, long cornerRadius, Composer composer, int changed) {
    }

    public void render(Clock clock, xr1 composer, int changed) {
    }
}
