/*
 * A marker interface that adds nothing to MarkerBase.
 */
package unnamed;

public interface ConfigMarker extends MarkerBase {
}
