// Stand-in for the controller library's state, which a Controller holds.
package unnamed;

public class State {
}
