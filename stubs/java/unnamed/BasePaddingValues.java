// Stand-in for foundation's PaddingValues interface: c is the bottom padding.
package unnamed;

public interface BasePaddingValues {
    float c();
}
