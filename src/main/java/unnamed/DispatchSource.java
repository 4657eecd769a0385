package unnamed;

/** An executor that may carry its own coroutine dispatcher. */
public interface DispatchSource {
}
