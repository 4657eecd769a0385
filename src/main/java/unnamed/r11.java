package unnamed;

/** The divider between rows (k): DiagnosticsScreens.VerticalSpacer under its merged name. */
public final class r11 {
    public static void k(int changed, xr1 composer) {
        DiagnosticsScreens.VerticalSpacer(changed, composer);
    }
}
