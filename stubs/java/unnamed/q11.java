// The when-mapping of GeoState (rs1) that the core card switches on: 1 downloaded, 2 legacy.
package unnamed;

public final class q11 {
    public static final int[] $SwitchMap$unnamed$rs1 = {1, 2};
}
