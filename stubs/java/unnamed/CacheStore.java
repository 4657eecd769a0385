package unnamed;

/** Stand-in for a Compose foundation state holder. */
public class CacheStore {
}
