// Stand-in for the library factory MessagingUtils keeps in its static cachedFactory slot.
package unnamed;

public final class CachedFactory {
}
