// Stand-in for Firebase Messaging's topic subscription operation.
package unnamed;

public final class TopicSubscribe implements Runnable {
    public final String topic;
    public final byte kind;
    public TopicSubscribe(String topic, byte kind) {
        this.topic = topic;
        this.kind = kind;
    }
    @Override
    public void run() {
    }
}
