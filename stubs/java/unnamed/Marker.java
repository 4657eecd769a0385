// Stand-in for the value a merged library predicate (ValueHandler kind 17) accepts.
package unnamed;

public interface Marker {
}
