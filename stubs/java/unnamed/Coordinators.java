// Stand-in for material3's shared tooltip mutex.
package unnamed;

public final class Coordinators {
    public static final Coordinator DEFAULT = new Coordinator();
}
