// Stand-in for a clock a cache reads.
package unnamed;

public interface TimeSource {
    TimeSource SYSTEM = System::currentTimeMillis;

    long now();
}
