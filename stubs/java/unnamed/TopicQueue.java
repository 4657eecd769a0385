// Stand-in for Play services' task listener queue.
package unnamed;

import java.util.ArrayDeque;

public final class TopicQueue {
    private final ArrayDeque<TopicOp> ops = new ArrayDeque<>();
    public synchronized void enqueue(TopicOp op) {
        ops.add(op);
    }
    public void runAll() {
        TopicOp op;
        while ((op = poll()) != null) op.executor.execute(op.subscribe);
    }
    private synchronized TopicOp poll() {
        return ops.poll();
    }
}
