// Stand-in for the controller library's no-op controller (Controller.NO_OP).
package unnamed;

/** A controller that ignores every call and has no state. */
public final class NoOpController implements Controller {
  @Override
  public void start() {
  }

  @Override
  public void bind(Target target) {
  }

  @Override
  public State current() {
    return null;
  }

  @Override
  public void setCurrent(State state) {
  }

  @Override
  public void stop() {
  }

  @Override
  public void setMode(int mode) {
  }
}
