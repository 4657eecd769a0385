// Stand-in for camera-pipe's graph events.
package unnamed;

public enum GraphEvent {
    STARTING, STARTED, STOPPED
}
