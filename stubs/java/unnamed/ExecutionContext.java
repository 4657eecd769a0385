// Stand-in for the execution context a provider hands out.
package unnamed;

public interface ExecutionContext {
}
