package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface Controller {

  /**
   * A shared instance; it is created once for the interface.
   */
  NoOpController NO_OP = new NoOpController();

  /**
   * Does nothing unless an implementation overrides it.
   */
  default void onStart(LifecycleOwner lifecycleOwner) {
  }

  void start();

  void bind(Target target);

  /**
   * Gets the current state.
   *
   * @return current state
   */
  State current();

  /**
   * Sets the current state.
   *
   * @param state new state
   */
  void setCurrent(State state);

  void stop();

  void setMode(int mode);
}
