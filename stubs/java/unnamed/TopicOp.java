// Stand-in for a Play services task operation: run the subscription on the executor.
package unnamed;

public final class TopicOp {
    public final TaskExecutor executor;
    public final TopicSubscribe subscribe;
    public final TaskImpl task;
    public TopicOp(TaskExecutor executor, TopicSubscribe subscribe, TaskImpl task) {
        this.executor = executor;
        this.subscribe = subscribe;
        this.task = task;
    }
}
