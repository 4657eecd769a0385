// Stand-in for the event type a Compose node hands on to its listener.
package unnamed;

public interface Event {
}
