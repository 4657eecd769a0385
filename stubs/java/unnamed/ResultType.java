// Stand-in for the callback type a CallbackToFutureAdapter completer is first tagged with.
package unnamed;

public interface ResultType {
}
