// Stand-in for an execution-context provider.
package unnamed;

public interface ContextProvider {
    ExecutionContext getExecutionContext();
}
