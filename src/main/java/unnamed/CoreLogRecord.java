// One line of the core's log (core.log): time, process and thread ids, priority, tag and message.
package unnamed;

public final class CoreLogRecord {
    public static final Logger2 LOGGER = new Logger2();
    public static final SlugPattern LINE_PATTERN = new SlugPattern("(\\d+) (\\d+) (\\d+) (\\S) (\\S+): (.*)");
    public final long time;
    public final int processId;
    public final int threadId;
    public final char priority;
    public final String tag;
    public final String message;
    public CoreLogRecord(long time, int processId, int threadId, char priority, String tag, String message) {
        this.time = time;
        this.processId = processId;
        this.threadId = threadId;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
    }
}
