package unnamed;

/** The Icons.Rounded.SystemUpdate cache and the app's own icons, each a plain square until art is drawn. */
public final class SystemIcons {
    public static ImageVector systemUpdate;

    public static ImageVector coreUpdate() {
        return placeholder("CoreUpdate");
    }

    public static ImageVector placeholder(String name) {
        ImageVectorBuilder builder = new ImageVectorBuilder(name, 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        PathBuilder path = new PathBuilder((byte) 1);
        path.moveTo(4.0F, 4.0F);
        path.horizontalLineToRelative(16.0F);
        path.verticalLineToRelative(16.0F);
        path.horizontalLineToRelative(-16.0F);
        path.close();
        ImageVectorBuilder.addPath(builder, path.nodes, new SolidColor(Colors.DEFAULT_FILL));
        return builder.build();
    }
}
