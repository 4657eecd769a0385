package unnamed

/** A color as Compose packs an sRGB ARGB value. */
private fun color(argb: Long): Long = argb shl 32

/** The app's colors. */
class AppColors(
    @JvmField val accent: Long = color(0xFF2E7D6BL),
    @JvmField val primaryText: Long = color(0xFF1B1F1EL),
    @JvmField val secondaryText: Long = color(0xFF5C6664L),
    @JvmField val statusText: Long = color(0xFF1B1F1EL),
    @JvmField val surface: Long = color(0xFFFFFFFFL),
    @JvmField val background: Long = color(0xFFF3F6F5L),
    @JvmField val cardBackground: Long = color(0xFFE6EEEBL),
    @JvmField val cardAlt: Long = color(0xFFFFF4D6L),
    @JvmField val chipBackground: Long = color(0xFFD5E8E2L),
    @JvmField val chipContent: Long = color(0xFF1F5C4EL),
    @JvmField val error: Long = color(0xFFB3261EL),
    @JvmField val waiting: Long = color(0xFFB26A00L),
    @JvmField val connected: Long = color(0xFF2E7D32L),
)

/** The app's shapes. */
class AppShapes(@JvmField val card: Shape = Shape(), @JvmField val button: Shape = Shape())

/** The app's text styles. */
class AppTypography(
    @JvmField val title: TextStyle = TextStyle(false),
    @JvmField val body: TextStyle = TextStyle(false),
    @JvmField val label: TextStyle = TextStyle(false),
    @JvmField val caption: TextStyle = TextStyle(false),
)

object AppColorLocals {
    @JvmField
    val current = CompositionLocal(AppColors())
}

object ShapeLocals {
    @JvmField
    val current = CompositionLocal(AppShapes())
}

object TypographyLocals {
    @JvmField
    val current = CompositionLocal(AppTypography())
}
