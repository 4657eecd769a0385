// Stand-in for a Compose modifier node that receives events of one kind.
package unnamed;

public interface EventListener {
    void onEvent(Event event);
}
