package unnamed;

/** A dispatch source that carries its own dispatcher. */
public interface ScreenStateSource extends DispatchSource {
    Dispatcher getEvents();
}
