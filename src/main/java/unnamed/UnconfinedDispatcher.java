package unnamed;

/** kotlinx.coroutines' Unconfined dispatcher under its renamed name: the one that asks for no dispatch. */
public final class UnconfinedDispatcher extends Dispatcher {
}
