// Stand-in for a material3 elevation value.
package unnamed;

public final class ElevationSpec {
    public final float value;

    public ElevationSpec(float value) {
        this.value = value;
    }
}
