// Stand-in for Compose text's OffsetProvider: where a selection handle sits.
package unnamed;

public interface SliderCallback {
}
