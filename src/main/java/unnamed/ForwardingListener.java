package unnamed;

/**
 * An {@link EventListener} that forwards all {@link Event}s to a {@link Logger}.
 */
public final class ForwardingListener extends ModifierNode implements EventListener {

  public final Logger handler;

  /**
   * Creates a {@link ForwardingListener} that forwards all {@link Event}s to {@code handler}.
   */
  public ForwardingListener(Logger handler) {
    this.handler = handler;
  }

  @Override
  public final void onEvent(Event event) {
    // Every event goes straight to the handler on the calling thread, with no filtering.
    this.handler.handle(event);
  }
}
