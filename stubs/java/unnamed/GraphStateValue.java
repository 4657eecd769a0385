// Stand-in for camera-pipe's graph states.
package unnamed;

public enum GraphStateValue {
    STARTING, STARTED, CLOSING, CLOSED
}
