// Stand-in for the material3 text field's label-size callback.
package unnamed;

public interface SizeListener {
    void accept(PackedSize size);
}
