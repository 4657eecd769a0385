package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An {@link EventListener} that forwards all {@link Event}s to a {@link Function1}.
 */
public final class ForwardingListener extends ModifierNode implements EventListener {

  public final Function1 handler;

  /**
   * Creates a {@link ForwardingListener} that forwards all {@link Event}s to {@code handler}.
   */
  public ForwardingListener(Function1 handler) {
    this.handler = handler;
  }

  @Override
  public final void onEvent(Event event) {
    // Every event goes straight to the handler on the calling thread, with no filtering.
    this.handler.invoke(event);
  }
}
