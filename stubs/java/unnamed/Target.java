// Stand-in for the controller library's target, which a Controller is bound to.
package unnamed;

public class Target {
    public Listener listener;
}
