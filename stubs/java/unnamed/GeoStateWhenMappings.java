// The when-mapping of GeoState that the core card switches on: 1 downloaded, 2 legacy.
package unnamed;

public final class GeoStateWhenMappings {
    public static final int[] $SwitchMap$unnamed$GeoState = {1, 2};
}
