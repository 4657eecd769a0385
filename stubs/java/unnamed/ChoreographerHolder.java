package unnamed;

/** Stand-in for Compose's Android frame clock holding its Choreographer. */
public class ChoreographerHolder {
    public final Object choreographer;

    public ChoreographerHolder(Object choreographer) {
        this.choreographer = choreographer;
    }
}
