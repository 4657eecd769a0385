// Stand-in for Play services' RemoteCall, the execute step of a task call.
package unnamed;

public interface CommandExecutor {
}
