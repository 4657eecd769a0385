// Stand-in for a library binder with a registry of handlers.
package unnamed;

public final class Binder2 {
    public final HandlerList handlers = new HandlerList();
}
