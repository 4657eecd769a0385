// Stand-in for Play services' task: a queue of operations run when flushed.
package unnamed;

public final class TaskImpl {
    public final TopicQueue listenerQueue = new TopicQueue();
    public void flush() {
        listenerQueue.runAll();
    }
}
